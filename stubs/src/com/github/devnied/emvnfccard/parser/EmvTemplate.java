// Stand-in for devnied EMV-NFC-Paycard-Enrollment (com.github.devnied.emvnfccard, its POM's parent is not
// served): a small contactless read. Selects the PPSE (or PSE), selects the first application it lists,
// reads the records of SFI 1..10 and takes the card number and expiry from tag 5A/5F24 or track 2 (57).
// Transactions, CPLC and the other options of Config are kept but not read.
package com.github.devnied.emvnfccard.parser;

import com.github.devnied.emvnfccard.exception.CommunicationException;
import com.github.devnied.emvnfccard.model.EmvCard;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

public class EmvTemplate {
    private final IProvider provider;
    private final Config config;

    private EmvTemplate(IProvider provider, Config config) {
        this.provider = provider;
        this.config = config;
    }

    public static Builder Builder() { return new Builder(); }

    public static Config Config() { return new Config(); }

    /** The card read, or null when no payment application answers or no number is found. */
    public EmvCard readEmvCard() throws CommunicationException {
        String dir = config.contactLess ? "2PAY.SYS.DDF01" : "1PAY.SYS.DDF01";
        byte[] fci = select(dir.getBytes(StandardCharsets.US_ASCII));
        byte[] aid = fci == null ? null : find(fci, 0, fci.length - 2, 0x4F);
        if (aid == null || select(aid) == null) return null;
        for (int sfi = 1; sfi <= 10; sfi++) {
            for (int rec = 1; rec <= 10; rec++) {
                byte[] r = provider.transceive(new byte[]{0x00, (byte) 0xB2, (byte) rec, (byte) ((sfi << 3) | 4), 0x00});
                if (!ok(r)) break;
                EmvCard card = card(r, r.length - 2);
                if (card != null) return card;
            }
        }
        return null;
    }

    private byte[] select(byte[] name) throws CommunicationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, (byte) name.length}, 0, 5);
        out.write(name, 0, name.length);
        out.write(0);
        byte[] r = provider.transceive(out.toByteArray());
        return ok(r) ? r : null;
    }

    private static boolean ok(byte[] r) {
        return r != null && r.length >= 2 && r[r.length - 2] == (byte) 0x90 && r[r.length - 1] == 0;
    }

    private static EmvCard card(byte[] data, int end) {
        byte[] pan = find(data, 0, end, 0x5A);
        byte[] exp = find(data, 0, end, 0x5F24);
        if (pan != null && exp != null) return new EmvCard(strip(hex(pan)), date(hex(exp)));
        byte[] track2 = find(data, 0, end, 0x57);
        if (track2 == null) return null;
        String t = hex(track2);
        int sep = t.indexOf('D');
        return sep < 0 || t.length() < sep + 5 ? null : new EmvCard(t.substring(0, sep), date(t.substring(sep + 1, sep + 5)));
    }

    /** The value of the first BER-TLV item with this tag, searched through constructed items. */
    private static byte[] find(byte[] d, int from, int end, int wanted) {
        int i = from;
        while (i < end) {
            int first = d[i] & 0xFF;
            if (first == 0x00 || first == 0xFF) { i++; continue; }
            int tag = d[i++] & 0xFF;
            if ((first & 0x1F) == 0x1F) {
                do { tag = (tag << 8) | (d[i] & 0xFF); } while ((d[i++] & 0x80) != 0 && i < end);
            }
            if (i >= end) return null;
            int len = d[i++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F;
                len = 0;
                for (int k = 0; k < n && i < end; k++) len = (len << 8) | (d[i++] & 0xFF);
            }
            if (i + len > end) return null;
            if (tag == wanted) {
                byte[] v = new byte[len];
                System.arraycopy(d, i, v, 0, len);
                return v;
            }
            if ((first & 0x20) != 0) {
                byte[] v = find(d, i, i + len, wanted);
                if (v != null) return v;
            }
            i += len;
        }
        return null;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    private static String strip(String pan) {
        int f = pan.indexOf('F');
        return f < 0 ? pan : pan.substring(0, f);
    }

    /** YYMM[DD] to the last day of that month. */
    private static Date date(String yymm) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + Integer.parseInt(yymm.substring(0, 2)), Integer.parseInt(yymm.substring(2, 4)) - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public static class Builder {
        Builder() {}

        private IProvider provider;
        private Config config = new Config();

        public Builder setProvider(IProvider provider) { this.provider = provider; return this; }

        public Builder setConfig(Config config) { this.config = config; return this; }

        public EmvTemplate build() { return new EmvTemplate(provider, config); }
    }

    public static class Config {
        Config() {}

        public boolean contactLess = true, readTransactions = true, readAllAids = true, readAt = true, readCplc,
                removeDefaultParsers;

        public Config setContactLess(boolean v) { contactLess = v; return this; }
        public Config setReadTransactions(boolean v) { readTransactions = v; return this; }
        public Config setReadAllAids(boolean v) { readAllAids = v; return this; }
        public Config setRemoveDefaultParsers(boolean v) { removeDefaultParsers = v; return this; }
        public Config setReadAt(boolean v) { readAt = v; return this; }
        public Config setReadCplc(boolean v) { readCplc = v; return this; }
    }
}
