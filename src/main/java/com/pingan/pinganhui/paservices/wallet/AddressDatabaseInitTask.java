/*
 * Runnable that copies the raw address resource into an SQLite database through the activity's
 * database manager, then sends message 1 to the activity's handler so the address lookup objects
 * get built.
 */
package com.pingan.pinganhui.paservices.wallet;

import com.pingan.pinganhui.R;

final class AddressDatabaseInitTask implements Runnable {
    final NewAddressActivity activity;

    AddressDatabaseInitTask(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.addressDbManager.writeDatabaseToSqlite(R.raw.address2, "com.pingan.pinganhui");
        this.activity.handler.sendEmptyMessage(1);
    }
}
