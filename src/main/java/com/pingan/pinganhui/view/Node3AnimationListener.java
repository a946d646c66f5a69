/*
 * Animation listener that acts only on end: it reveals the ShakeLayout's endNode and starts
 * endNodeAnimationSet on it, so that node's animation follows this one.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.view.animation.Animation;

final class Node3AnimationListener implements Animation.AnimationListener {
		final ShakeLayout shakeLayout;
		Node3AnimationListener(ShakeLayout layout){
			this.shakeLayout = layout;
		}
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// 第四个节点出现后接着显示终点节点
			shakeLayout.endNode.setVisibility(View.VISIBLE);
			// The node is made visible first, or its animation would run unseen.
			shakeLayout.endNode.startAnimation(shakeLayout.endNodeAnimationSet);
		}

	}
