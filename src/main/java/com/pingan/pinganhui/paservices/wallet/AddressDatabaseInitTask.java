package com.pingan.pinganhui.paservices.wallet;

final class AddressDatabaseInitTask implements Runnable {
    final NewAddressActivity activity;

    AddressDatabaseInitTask(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Message 1 is sent only after writeDatabaseToSqlite returns.
        this.activity.addressDbManager.writeDatabaseToSqlite(2131034113, "com.pingan.pinganhui");
        this.activity.handler.sendEmptyMessage(1);
    }
}
