package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Entry in a navigation list. selected starts false and changes only through setSelected.
 */
public class NavigationItem {
   private Drawable icon;
   private int position;
   private boolean selected;
   private String title;

   /**
    * Defaults to position -1 with no title or icon.
    */
   public NavigationItem() {
      this(-1, (String)null, (Drawable)null);
   }

   public NavigationItem(int position, String title, Drawable drawable) {
      this.position = -1;
      this.title = title;
      this.icon = drawable;
      this.position = position;
   }

   public Drawable getIcon() {
      return this.icon;
   }

   public int getPosition() {
      return this.position;
   }

   public String getTitle() {
      return this.title;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
