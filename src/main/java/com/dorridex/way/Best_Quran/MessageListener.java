package com.dorridex.way.Best_Quran;

import android.util.Log;

final class MessageListener implements org.jivesoftware.smack.PacketListener
{
    final Score score;

    MessageListener(Score s)
    {
	score = s;
    }

    /**
     * The cast throws ClassCastException for other packet types. Packets whose getBody() is null are
     * ignored. The rest are only logged.
     */
    public final void processPacket(org.jivesoftware.smack.packet.Packet packet)
    {
	org.jivesoftware.smack.packet.Message message = (org.jivesoftware.smack.packet.Message) packet;
	if (message.getBody() != null)
	{
	    ChatMessage chatMessage = new ChatMessage(message.getFrom(), message.getBody());

	    Log.v("ChatActivity", String.valueOf(chatMessage.getUser()) + " : " + chatMessage.getMessage());
	}
    }
}
