/*
 * Serializable pair of sender and message text, set only through the two-argument constructor; the
 * no-argument constructor leaves both null.
 */
package com.dorridex.way.Best_Quran;

import java.io.Serializable;

public final class ChatMessage implements Serializable
{

    private static final long serialVersionUID = -3359911823393072186L;

    private String message;

    private String user;

    public ChatMessage()
    {
    }

    public ChatMessage(String user, String message)
    {
	this.user = user;
	this.message = message;
    }

    public final String getUser()
    {
	return user;
    }

    public final String getMessage()
    {
	return message;
    }
}
