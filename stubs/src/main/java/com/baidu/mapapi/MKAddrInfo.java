// Stand-in for the Baidu map SDK's address (reverse geocoding) result type: the app only names it in MKSearchListener's
// callbacks and never receives one (it asks for no such search).
package com.baidu.mapapi;

public class MKAddrInfo {
}
