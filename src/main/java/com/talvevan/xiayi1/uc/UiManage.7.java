package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;

public class UiManage extends GameUI {

    /*
     * Reads a length-prefixed char string from the bundled /zcxy.bin resource;
     * returns an empty string if it cannot be read.
     */
    static String getString() {
        String result = "";
        try {
            DataInputStream stream = new DataInputStream(Tribe.myCanvas.getClass().getResourceAsStream("/zcxy.bin"));
            // A zero or negative count skips the loop and yields an empty string.
            short count = stream.readShort();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < count; i++) {
                buffer.append(stream.readChar());
            }
            result = buffer.toString();
        } catch (Exception e) {}
        return result;
    }

    static synchronized Ui creatUi(Ui cl, Object object, int type) {
        Ui ui = new Ui();
        ui.cl = cl;
        ui.object = object;
        // The cast keeps only the low 16 bits, so 65537 is stored as 1.
        ui.type = (short) type;
        return ui;
    }
}
