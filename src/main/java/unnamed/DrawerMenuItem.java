package unnamed;

/** An entry of the navigation drawer menu, handed to BaseDrawerActivity.onMenuItemClicked. */
public class DrawerMenuItem {
}
