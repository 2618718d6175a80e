package com.dorridex.way.Best_Quran;

final class ScoreListener implements org.jivesoftware.smack.PacketListener {
    final IMService service;

    ScoreListener(IMService service) {
        this.service = service;
    }

    @Override
    public final void processPacket(org.jivesoftware.smack.packet.Packet packet) {
        if (packet instanceof ClientQuery) {
            ClientQuery clientQuery = (ClientQuery) packet;
            // Only Gest_score queries fill the table, but responseReceived runs for every ClientQuery.
            // Each query is expected to carry p1, and last as a decimal integer string.
            if (((String) clientQuery.getParams().get("p1")).equalsIgnoreCase("Gest_score")) {
                service.totalUsers = Integer.valueOf((String) clientQuery.getParams().get("last")).intValue();
                // missing cells are shown as "-"
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < 9; k++) {
                        if (clientQuery.getParams().get(new StringBuilder(String.valueOf("A_")).append(String.valueOf(i + 1)).append("_").append(String.valueOf(k)).toString()) == null) {
                            service.scoreTable[i][k] = "-";
                        } else {
                            service.scoreTable[i][k] = (String) clientQuery.getParams().get(new StringBuilder(String.valueOf("A_")).append(String.valueOf(i + 1)).append("_").append(String.valueOf(k)).toString());
                        }
                    }
                }
            }
            service.responseReceived();
        }
    }
}
