/*
 * Abstract binding for R.layout.fragment_chat. It exposes nineteen views: an EditText, a
 * ProgressBar, seven ImageViews, five LinearLayouts, a RecyclerView, a SwipeRefreshLayout and
 * three TextViews. The inflate overloads without a component supply DataBindingUtil's default
 * component and call the deprecated ones, which inflate the layout through inflateInternal. The
 * bind pair wraps a view already inflated from that layout.
 */
package ru.quarolor.app.dating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.quarolor.app.dating.R;

/**
 * Binding for R.layout.fragment_chat; each field is a view of that layout, typed by its element.
 */
public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @NonNull
  public final ProgressBar imageSendProgressBar;

  @NonNull
  public final ImageView ivPart;

  @NonNull
  public final ImageView ivPartAdd;

  @NonNull
  public final ImageView ivPartDel;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final ImageView ivTrashOff;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPartsToSend;

  @NonNull
  public final LinearLayout llSeeonly;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llStub;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvBlockMessage;

  @NonNull
  public final TextView tvDeleteTitle;

  @NonNull
  public final TextView tvSeeOnlyMessage;

  /**
   * The parameters are in alphabetical order of field name, from etValue to tvSeeOnlyMessage.
   * FragmentChatBindingImpl must pass its slots in that same order. Swapping two views of the same
   * type, such as two LinearLayouts, would still compile but bind the wrong view.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etValue, ProgressBar imageSendProgressBar, ImageView ivPart, ImageView ivPartAdd,
      ImageView ivPartDel, ImageView ivProfile, ImageView ivSend, ImageView ivTrash,
      ImageView ivTrashOff, LinearLayout llDelete, LinearLayout llPartsToSend,
      LinearLayout llSeeonly, LinearLayout llSend, LinearLayout llStub, RecyclerView rvItems,
      SwipeRefreshLayout swipeContainer, TextView tvBlockMessage, TextView tvDeleteTitle,
      TextView tvSeeOnlyMessage) {
    // Passes the root and the observed-field count up before the nineteen fields are assigned.
    // FragmentChatBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.imageSendProgressBar = imageSendProgressBar;
    this.ivPart = ivPart;
    this.ivPartAdd = ivPartAdd;
    this.ivPartDel = ivPartDel;
    this.ivProfile = ivProfile;
    this.ivSend = ivSend;
    this.ivTrash = ivTrash;
    this.ivTrashOff = ivTrashOff;
    this.llDelete = llDelete;
    this.llPartsToSend = llPartsToSend;
    this.llSeeonly = llSeeonly;
    this.llSend = llSend;
    this.llStub = llStub;
    this.rvItems = rvItems;
    this.swipeContainer = swipeContainer;
    this.tvBlockMessage = tvBlockMessage;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvSeeOnlyMessage = tvSeeOnlyMessage;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root still gives layout parameters, but the view is not added to
    // it.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With no parent, the layout parameters of the XML root are not applied.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_chat. Nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, Object component) {
    // Passes R.layout.fragment_chat so the view is bound as that layout.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
