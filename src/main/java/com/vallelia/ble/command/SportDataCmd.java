package com.vallelia.ble.command;

import com.vallelia.ble.protocol.handler.ProtocolHandler;

/**
 * Sport commands mix three call shapes: group 0x2500 with two zero arguments, group 0x2500 with an
 * id only, and a bare id.
 */
public class SportDataCmd {

    /**
     * Uses a bare id with no group.
     */
    public static void sendControl309() {
        ProtocolHandler.sendCommandOnly(309);
    }

    public static void sendControl301() {
        ProtocolHandler.sendCommand(0x2500, 301, 0, 0);
    }

    public static void sendControl321() {
        ProtocolHandler.sendCommandOnly(321);
    }

    /**
     * Group plus id, with no trailing arguments.
     */
    public static void sendControl319() {
        ProtocolHandler.sendSimpleCommand(0x2500, 319);
    }

    public static void sendControl5024() {
        ProtocolHandler.sendCommandOnly(5024);
    }

    public static void sendControl315() {
        ProtocolHandler.sendSimpleCommand(0x2500, 315);
    }

    public static void sendControl311() {
        ProtocolHandler.sendCommand(0x2500, 311, 0, 0);
    }

    public static void sendControl322() {
        ProtocolHandler.sendCommandOnly(322);
    }

    public static void sendControl302() {
        ProtocolHandler.sendCommand(0x2500, 302, 0, 0);
    }

    public static void sendControl310() {
        ProtocolHandler.sendCommandOnly(310);
    }

    public static void sendControl5059() {
        ProtocolHandler.sendCommandOnly(5059);
    }

    public static void sendControl304() {
        ProtocolHandler.sendCommand(0x2500, 304, 0, 0);
    }

    public static void sendControl300() {
        ProtocolHandler.sendCommand(0x2500, 300, 0, 0);
    }

    public static void sendControl306() {
        ProtocolHandler.sendCommand(0x2500, 306, 0, 0);
    }

    /**
     * Empty body; sends nothing.
     */
    @Deprecated
    public static void legacyNoOp() {
    }

    @Deprecated
    public static void legacyNoOp2() {
    }

    public static void sendControl305() {
        ProtocolHandler.sendCommand(0x2500, 305, 0, 0);
    }

    public static void sendControl303() {
        ProtocolHandler.sendCommand(0x2500, 303, 0, 0);
    }
}
