/*
 * Smack IQ provider that turns a query element into a ClientQuery whose params map holds
 * name-to-value strings. parseIQ starts from the parser's current event. A name or value start tag
 * sets a flag, the next text event stores that string, and an end tag other than query stores the
 * pair once both strings are set. The closing query tag hands the map to setParams and stops;
 * reaching the end of the document stops without setting params.
 */
package com.dorridex.way.Best_Quran;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class QueryParser
  implements org.jivesoftware.smack.provider.IQProvider
{
  // Collects <name>/<value> pairs until the closing </query> tag.
  @Override
  public final org.jivesoftware.smack.packet.IQ parseIQ(XmlPullParser paramXmlPullParser)
    throws IOException, XmlPullParserException
  {
    ClientQuery localClientQuery = new ClientQuery();
    // Event codes are the XmlPullParser constants: 0 START_DOCUMENT, 1 END_DOCUMENT, 2 START_TAG,
    // 3 END_TAG and 4 TEXT. Other events fall through to next().
    int i = paramXmlPullParser.getEventType();
    Map<String, String> map = new HashMap<String, String>();
    boolean inValue = false;
    boolean inName = false;
    String value = null;
    String name = null;
    boolean done = false;
    while (!done)
    {
      if (i != 0)
      {
        if (i == 1)
        {
          done = true;
        }
        else if (i == 2)
        {
          if (paramXmlPullParser.getName().equalsIgnoreCase("name")) {
            inName = true;
          } else if (paramXmlPullParser.getName().equalsIgnoreCase("value")) {
            inValue = true;
          }
        }
        else if (i == 4)
        {
          if (inName)
          {
            name = paramXmlPullParser.getText();
            inName = false;
            inValue = false;
          }
          else if (inValue)
          {
            value = paramXmlPullParser.getText();
            inName = false;
            inValue = false;
          }
        }
        else if (i == 3)
        {
          if (paramXmlPullParser.getName().equalsIgnoreCase("query"))
          {
            localClientQuery.setParams(map);
            done = true;
            // continue skips next(), so the parser is left on the closing query tag.
            continue;
          }
          // For example, <name>a</name><value>b</value> stores a=b at </value>. A name that
          // appears again overwrites its earlier value in the HashMap.
          if ((name != null) && (value != null))
          {
            map.put(name, value);
            value = null;
            name = null;
          }
        }
      }
      i = paramXmlPullParser.next();
    }
    return localClientQuery;
  }
}
