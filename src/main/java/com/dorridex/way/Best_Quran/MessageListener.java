package com.dorridex.way.Best_Quran;

import android.util.Log;

final class MessageListener implements b.b.a.n
{
    final Score score;

    MessageListener(Score s)
    {
	score = s;
    }

    /**
     * The cast throws ClassCastException for other packet types. Packets whose c() is null are
     * ignored. The rest are only logged.
     */
    public final void a(b.b.a.c.j packet)
    {
	b.b.a.c.f message = (b.b.a.c.f) packet;
	if (message.c() != null)
	{
	    ChatMessage chatMessage = new ChatMessage(message.h(), message.c());

	    Log.v("ChatActivity", String.valueOf(chatMessage.getUser()) + " : " + chatMessage.getMessage());
	}
    }
}
