/*
 * The backend stand-in's calls for the app shell (login, register, update, push, app recommendations ...).
 */
package backend;

final class CoreRoutes {

	private CoreRoutes() {
	}

	static void register(Backend b) {
	}
}
