/*
 * Holds typed references to the fragment_contacts layout: its RelativeLayout root and six child
 * views found by id. Both inflate variants build the tree detached and pass it to bind, which
 * checks the children in order and either returns a binding or throws for the first missing one;
 * the one-argument form passes a null parent and no attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_contacts layout.
 */
public final class FragmentContactsBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the very view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAddContact;

  @NonNull
  public final ExtendedFloatingActionButton fabAddContact;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoContacts;

  @NonNull
  public final LinearLayout llContactList;

  /**
   * Private, so a binding exists only once bind has found all six children.
   */
  private FragmentContactsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddContact, @NonNull ExtendedFloatingActionButton fabAddContact, @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvNoContacts, @NonNull LinearLayout llContactList) {
    this.rootView = rootView;
    this.tvAddContact = tvAddContact;
    this.fabAddContact = fabAddContact;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoContacts = tvNoContacts;
    this.llContactList = llContactList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each null lookup breaks out of this block to the throw below; falling through to the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.tv_add_contact;
      // tv_add_contact and tv_no_contacts are read as TextView, so any TextView subclass, Button
      // included, passes; a view of an unrelated class under the id throws ClassCastException at
      // this assignment.
      TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.fab_add_contact;
      ExtendedFloatingActionButton fabAddContact = ViewBindings.findChildViewById(rootView, id);
      if (fabAddContact == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_contacts;
      TextView tvNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContacts == null) {
        break missingId;
      }

      // Last lookup; its id is what the message names when only ll_contact_list is absent.
      id = R.id.ll_contact_list;
      LinearLayout llContactList = ViewBindings.findChildViewById(rootView, id);
      if (llContactList == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentContactsBinding((RelativeLayout) rootView, tvAddContact, fabAddContact, nestedScrollView, swipeRefreshLayout, tvNoContacts, llContactList);
    }
    // For example, if fab_add_contact is missing, id still holds its value here and the message
    // ends in id/fab_add_contact; ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
