/*
 * Contract for parsers that turn a cached file or a JSON string into a result object.
 */
package com.pingan.pinganhui.parser;

import java.io.File;

/**
 * JSON数据解析
 * 
 * 
 */
public interface DefaultJSONData {

	public abstract Object parse(File cacheFile);

	public abstract Object parse(String jsonStr);

}
