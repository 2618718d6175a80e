package com.dorridex.way.Best_Quran;

import java.util.Map;

public class ClientQuery extends org.jivesoftware.smack.packet.IQ
{

    private String queryType = null;

    private Map params = null;

    public final Map getParams()
    {
	return params;
    }

    public final void setQueryType(String queryType)
    {
	this.queryType = queryType;
    }

    public final void setParams(Map params)
    {
	this.params = params;
    }

    /**
     * Each map entry becomes an element named by its key, in keySet order. Keys and values must be
     * Strings, or the casts throw. The query type comes first, then the parameters, then getExtensionsXML().
     */
    @Override
    public final String getChildElementXML()
    {
	StringBuilder buf = new StringBuilder();
	buf.append("<query xmlns=\"");
	buf.append("androiding:iq:clientserver");
	buf.append("\">");
	if (queryType != null)
	{
	    buf.append("<querytype>").append(queryType).append("</querytype>");
	}
	if (params != null && params.size() > 0)
	{
	    for (Object o : params.keySet())
	    {
		String key = (String) o;
		String value = (String) params.get(key);
		buf.append("<").append(key).append(">");
		buf.append(value);
		buf.append("</").append(key).append(">");
	    }
	}
	buf.append(getExtensionsXML());
	buf.append("</query>");
	return buf.toString();
    }
}
