/*
 * Turns accelerometer readings into shake events. start registers the detector as a sensor
 * listener. Each reading is recorded as shaking or not in a 64-slot ring buffer, samples older
 * than the window are dropped, and isShaking checks whether the window qualifies. On a shake the
 * buffer is cleared before the listener runs, so the next shake must fill a fresh window. stop
 * unregisters and clears; calling start while already running returns true without registering
 * again.
 */
package com.pingan.common.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：监听加速度传感器，在最近约半秒内大部分采样的加速度明显超过重力时，
 * 认为手机被摇动，回调 Listener.hearShake()。一次摇动回调一次，之后重新计数。
 */
public class ShakeDetector implements SensorEventListener {

	/**
	 * 摇一摇的监听者
	 */
	public interface Listener {
		/** 检测到摇动，在传感器回调的线程（通常为主线程）上调用 */
		void hearShake();
	}

	/** 加速度超过此值（m/s²，约 1.35g）的采样算作"在摇" */
	private static final float ACCELERATION_THRESHOLD = 13f;
	/** 统计的时间窗口 */
	private static final long WINDOW_NS = 500000000L;
	/** 窗口至少要覆盖的时长，避免刚开始的几个采样就触发 */
	private static final long MIN_WINDOW_NS = 250000000L;
	/** 窗口内采样数的下限 */
	private static final int MIN_SAMPLES = 4;

	private final Listener listener;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	/** 窗口内的采样时间（纳秒）与是否在摇，环形保存 */
	private final long[] sampleTimes = new long[64];
	private final boolean[] sampleShaking = new boolean[64];
	/**
	 * first is the ring index of the oldest sample and count is how many are held; the i-th oldest
	 * sample is at slot (first + i) % 64.
	 */
	private int first = 0;
	private int count = 0;

	public ShakeDetector(Listener listener) {
		this.listener = listener;
	}

	/**
	 * 开始检测
	 * @return 设备没有加速度传感器时返回 false
	 */
	public boolean start(SensorManager sensorManager) {
		if (accelerometer != null) {
			return true;
		}
		if (sensorManager == null) {
			return false;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		this.sensorManager = sensorManager;
		this.accelerometer = sensor;
		clear();
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		return true;
	}

	/**
	 * 停止检测
	 */
	public void stop() {
		if (accelerometer != null) {
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager = null;
			accelerometer = null;
		}
		clear();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// At rest the magnitude is about gravity, 9.8, so extra movement is needed to pass 13; for
		// example (8, 8, 6) gives sqrt(164) ≈ 12.8, which is not counted.
		double magnitude = Math.sqrt(x * x + y * y + z * z);
		addSample(event.timestamp, magnitude > ACCELERATION_THRESHOLD);
		if (isShaking()) {
			clear();
			listener.hearShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void addSample(long timestamp, boolean shaking) {
		// 丢掉窗口外的旧采样
		while (count > 0 && timestamp - sampleTimes[first] > WINDOW_NS) {
			first = (first + 1) % sampleTimes.length;
			count--;
		}
		// The buffer is full and every sample is still inside the window, so the oldest is dropped
		// to make room for the new one.
		if (count == sampleTimes.length) {
			first = (first + 1) % sampleTimes.length;
			count--;
		}
		int index = (first + count) % sampleTimes.length;
		sampleTimes[index] = timestamp;
		sampleShaking[index] = shaking;
		count++;
	}

	/**
	 * 窗口够长、采样够多，且至少四分之三的采样在摇
	 */
	private boolean isShaking() {
		if (count < MIN_SAMPLES) {
			return false;
		}
		int last = (first + count - 1) % sampleTimes.length;
		if (sampleTimes[last] - sampleTimes[first] < MIN_WINDOW_NS) {
			return false;
		}
		int shaking = 0;
		for (int i = 0; i < count; i++) {
			if (sampleShaking[(first + i) % sampleTimes.length]) {
				shaking++;
			}
		}
		// Integer form of shaking / count >= 3/4; for example 6 of 8 gives 24 >= 24, true, while 5
		// of 8 gives 20 < 24, false.
		return shaking * 4 >= count * 3;
	}

	private void clear() {
		first = 0;
		count = 0;
	}
}
