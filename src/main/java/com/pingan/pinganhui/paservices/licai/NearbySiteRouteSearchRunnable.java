/*
 * Starts the driving search from the route screen's startNode to its endNode, with null cities.
 * NearbySiteRouteActivity posts it one second after initMap sets those nodes and the driving
 * policy.
 */
package com.pingan.pinganhui.paservices.licai;

final class NearbySiteRouteSearchRunnable implements Runnable {
    final NearbySiteRouteActivity activity;

    NearbySiteRouteSearchRunnable(NearbySiteRouteActivity nearbysiteroutefragment) {
        activity = nearbysiteroutefragment;
    }

    @Override
    public final void run() {
        activity.search.drivingSearch(null, activity.startNode, null, activity.endNode);
    }
}
