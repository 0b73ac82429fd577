/*
 * Downloads an XML feed of promoted apps and fills MainActivity's static popupImages list with
 * AppItem objects. parseUrl walks the pull-parser events: a mainlist start tag creates a new list,
 * a promoapp start tag starts an item, and the applogo, appname and packagename tags set its
 * bitmap, title and package from their text, with the logo fetched by a separate download. A
 * promoapp end tag adds the item to the list. A mainlist end tag sets the finished flag and
 * MainActivity.popupReady, which ends the loop. Failures are logged, and the reader is closed in
 * finally if it was opened.
 */
package com.obralix.theory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlDataParser {

	/**
	 * It is never reset, so after one parse reaches the mainlist end tag, later parseUrl calls on
	 * the same instance stop before reading any event.
	 */
	private boolean	finished 	= false;
	
	private String listTag;
	private String promoTag;
	private String logoTag;
	private String nameTag;
	private String packageTag;
	private String sizeTag;              

	private XmlPullParser parser;
	private XmlPullParserFactory parserFactory;
	private String currentTag;                           
	private URL url;
	private URLConnection connection;
	private InputStreamReader reader;
	private int eventType;
	
	private AppItem currentItem = null;
	

	public void parseUrl(String feedUrl)
	{
		//....initialise tags.................................//
	
		listTag 	= 	"mainlist";
		promoTag 	= 	"promoapp";
		logoTag 	= 	"applogo";
		nameTag 	= 	"appname";
		packageTag	= 	"packagename";
		sizeTag		=	"listsize";
		
		Log.i("Parsing:","Connecting to website");
		
		try{
			parserFactory 	= 	XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser 			= 	parserFactory.newPullParser();
			url 			= 	new URL(feedUrl);
			connection 		= 	url.openConnection();
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);
			reader 			= 	new InputStreamReader(connection.getInputStream());
			parser.setInput(reader);
		
			Log.e("Parsing:","start parsing");
			eventType 		= 	parser.getEventType();
			Log.e("eventType:",""+eventType);
		
			while(eventType !=XmlPullParser.END_DOCUMENT && !finished)
			{
				switch(eventType)
				{
					case XmlPullParser.END_DOCUMENT:{
						
						Log.e("Robin","endDocument");
						break;
					}
					
					case XmlPullParser.START_TAG:{
						
						
						try{
							currentTag = parser.getName();
							
							
							// Tags are matched ignoring case, so MainList or PROMOAPP also match.
							if(currentTag.equalsIgnoreCase(listTag)){
								MainActivity.popupImages 		= 			new ArrayList<AppItem>();
								// These breaks leave the switch, so control goes straight on to
								// parser.next().
								break;
							}
							else if(currentTag.equalsIgnoreCase(promoTag)){
								currentItem = new AppItem();	
								break;
							}
							else if(currentTag.equalsIgnoreCase(logoTag)){
								// nextText reads the element's text and moves to its end tag, so
								// the loop never sees that end tag as an END_TAG event.
								currentItem.setBitmap(downloadBitmap(parser.nextText()));
								break;
							}
							else if(currentTag.equalsIgnoreCase(nameTag)){
								currentItem.setTitle(parser.nextText());
								break;
							}
							else if(currentTag.equalsIgnoreCase(packageTag)){
								currentItem.setPackageName(parser.nextText());
								
								break;
							}
						}catch(Exception exc){
							
							if(currentTag.equalsIgnoreCase(listTag)){
								MainActivity.popupImages 		= 			new ArrayList<AppItem>();
								break;
							}
							else if(currentTag.equalsIgnoreCase(promoTag)){
								currentItem = new AppItem();	
							}
							else if(currentTag.equalsIgnoreCase(logoTag)){
								currentItem.setBitmap(null);
							}
							else if(currentTag.equalsIgnoreCase(nameTag)){
								currentItem.setTitle(parser.nextText());
							}
							else if(currentTag.equalsIgnoreCase(packageTag)){
								currentItem.setPackageName(parser.nextText());
								
							}
							Log.e("Exception in parsing data",exc.getMessage());
						}
						break;
					}
					
					case XmlPullParser.END_TAG:{
						if(parser.getName()!=null)
						{
							// If getName returns null, the tag from the last event is kept.
							currentTag = parser.getName();
						}
						if(currentTag.equalsIgnoreCase(promoTag)){
							// The item goes into the list that the mainlist start tag created.
							MainActivity.popupImages.add(currentItem);
							currentItem = null;
							Log.i("Parsing:",""+MainActivity.popupImages.size());
							
						}
						else if(currentTag.equalsIgnoreCase(listTag)){
							finished = true;
							MainActivity.popupReady = true;
						}
						
						break;
					}
				}
				eventType = parser.next();
			}
			Log.e("Parsing:","end parsing");
			Log.e("List size:",""+MainActivity.popupImages.size());
					
		}catch(Exception exce){
			Log.e("Parsing:","exception in parsing");
			Log.e("in XMLDataParse",exce.getMessage());
		}finally{
			try{ if(reader!=null) reader.close(); }catch(IOException ex){}
		}
		
	}
	
	
	/**
	 * Returns null if the connection throws an IOException or if BitmapFactory cannot decode the
	 * stream.
	 */
	private Bitmap downloadBitmap(String url) {

	    Bitmap bitmap = null;
	    try{
		    URL btmUrl = new URL(url);
		    HttpURLConnection connection = (HttpURLConnection) btmUrl.openConnection();
		    connection.setDoInput(true);
		    connection.connect();
		    InputStream input = connection.getInputStream();
		    bitmap = BitmapFactory.decodeStream(input);
		    input.close();
		    connection.disconnect();
	    }catch(IOException ex){
	    	ex.printStackTrace();
	    }
	    
	    return bitmap;
	}    

}
