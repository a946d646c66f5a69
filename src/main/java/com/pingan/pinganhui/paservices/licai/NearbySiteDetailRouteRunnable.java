/*
 * Starts a driving route search from the detail activity's startNode to its endNode, with null for
 * both city arguments. Both nodes must already be set when run is called.
 */
package com.pingan.pinganhui.paservices.licai;

final class  NearbySiteDetailRouteRunnable  implements Runnable {
    final NearbySiteDetailActivity activity;

    NearbySiteDetailRouteRunnable(NearbySiteDetailActivity nearbysitedetailactivity) {
        activity = nearbysitedetailactivity;
    }

    @Override
    public final void run() {
        activity.search.drivingSearch(null, activity.startNode, null, activity.endNode);
    }
}
