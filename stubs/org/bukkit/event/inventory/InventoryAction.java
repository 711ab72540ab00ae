// Stand-in for the server API.
package org.bukkit.event.inventory;

public enum InventoryAction {
	PICKUP_ALL, PICKUP_HALF, PLACE_ALL, SWAP_WITH_CURSOR, DROP_ALL_CURSOR, DROP_ONE_CURSOR, MOVE_TO_OTHER_INVENTORY
}
