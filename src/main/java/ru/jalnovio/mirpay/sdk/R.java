package ru.jalnovio.mirpay.sdk;

public final class R {
    public static final class string {
        public static final int idFirst = 2132020151;
        public static final int idSecond = 2132020152;
        public static final int idThird = 2132020153;
    }
}
