package cn.lorrovel.bluetoothle;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755066;
        private string() {}
    }
}
