/*
 * Base for SAX handlers of response data. parseData wraps the bytes in a stream and runs a SAX
 * parser with this object as the handler. The parser then calls the subclass's startDocument,
 * startElement, characters, endElement and endDocument in document order. Subclasses build their
 * result inside those callbacks, and that result is final once parseData returns.
 */
package com.pingan.paframe.datahandle;

import com.pingan.paframe.util.CommonUtils;
import com.pingan.paframe.util.log.PALog;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class DataHandler extends DefaultHandler{
	
	private ByteArrayInputStream inputStream;
	
	private static final String TAG = DataHandler.class.getSimpleName();

	/**
	 * 解析返回数据
	 * @param content 返回数据
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public void parseData(final byte[] content) 
			throws IOException, ParserConfigurationException, SAXException {
		PALog.e(TAG, "parseData");
		if(PALog.DEBUG){
			// In debug mode the content is read through its own separate stream, so the stream
			// used for parsing is untouched.
			CommonUtils.convertStreamToString(new ByteArrayInputStream(content));
		}
		inputStream = new ByteArrayInputStream(content);
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// do not resolve external entities where the parser supports turning them off
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
		}
		SAXParser parser = factory.newSAXParser();

		// Blocks until the whole document has been handled, and malformed input propagates as
		// SAXException.
		parser.parse(inputStream, this);
		inputStream.close();
	}
	
	public DataHandler(){
		super();
	}
    
    @Override
    public abstract void startDocument();
    
    @Override
    public abstract void endDocument();

    @Override
    public abstract void startElement(String namespaceURI, String localName,
            String qName, Attributes atts);

    @Override
    public abstract void endElement(String uri, String localName, String qName);

    @Override
    public abstract void characters(char ch[], int start, int length);
	
}
