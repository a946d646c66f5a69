/*
 * A SAX content handler that builds nested maps from XML. Each element start pushes an empty map
 * and a text buffer. Each element end pops both and stores, under the element name in the parent
 * map now on top of the stack, either the map (if child elements were added to it) or the trimmed
 * text. startDocument seeds the stack with the result map, so the root element lands in it as its
 * only entry.
 */
package com.pingan.paframe.datahandle;

import com.pingan.paframe.util.PAHashMap;

import java.util.ArrayList;
import java.util.LinkedList;

import org.xml.sax.Attributes;

/**
 * 将xml报文解析为PAHashMap：
 * 有子节点的节点为PAHashMap，叶子节点为其文本(去掉首尾空白)，同名节点出现多次时为ArrayList。
 * 结果以根节点名为键放在getObjectMap()返回的map中。属性不解析。
 */
public class PADataHandler extends DataHandler {

	/** 解析结果 */
	private PAHashMap<String, Object> objectMap;

	/** 正在解析的节点 */
	private LinkedList<PAHashMap<String, Object>> nodeStack;

	/** 正在解析的节点的文本 */
	private LinkedList<StringBuilder> textStack;

	public PADataHandler() {
		super();
	}

	/**
	 * 解析结果，parseData之前为null
	 */
	public Object getObjectMap() {
		return objectMap;
	}

	@Override
	public void startDocument() {
		objectMap = new PAHashMap<String, Object>();
		nodeStack = new LinkedList<PAHashMap<String, Object>>();
		textStack = new LinkedList<StringBuilder>();
		nodeStack.push(objectMap);
	}

	@Override
	public void endDocument() {
		nodeStack.clear();
		textStack.clear();
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) {
		nodeStack.push(new PAHashMap<String, Object>());
		textStack.push(new StringBuilder());
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		PAHashMap<String, Object> node = nodeStack.pop();
		String text = textStack.pop().toString().trim();
		String name = (qName != null && qName.length() > 0) ? qName : localName;
		// When an element has both text and child elements, only the child map is kept and the
		// text is not stored.
		Object value = node.isEmpty() ? text : node;
		putValue(nodeStack.peek(), name, value);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (!textStack.isEmpty()) {
			textStack.peek().append(ch, start, length);
		}
	}

	/**
	 * 同名节点合并为列表
	 */
	@SuppressWarnings("unchecked")
	private static void putValue(PAHashMap<String, Object> parent, String name, Object value) {
		Object old = parent.get(name);
		// For example, in <a><b>1</b><b>2</b><b>3</b></a> the first b is stored as "1", the second
		// turns the entry into the list [1, 2], and the third appends to give [1, 2, 3].
		if (old == null) {
			parent.put(name, value);
		} else if (old instanceof ArrayList) {
			((ArrayList<Object>) old).add(value);
		} else {
			ArrayList<Object> list = new ArrayList<Object>();
			list.add(old);
			list.add(value);
			parent.put(name, list);
		}
	}

}
