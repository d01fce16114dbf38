/*
 * Turns an inflated layout's root view into its typed binding object. A layout resource id is
 * first mapped to a small local number, and the tag string on the root view is then checked
 * against the one name each layout accepts before the matching binding class is built. Reverse
 * lookups turn a tag string back into a layout resource id and a small binding-property id into
 * its name. Nested holder classes fill these two reverse tables the first time they are read.
 * Another mapper from the base adapters library is reported as a dependency for layouts not listed
 * here.
 */
package ru.quarolor.app.dating;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quarolor.app.dating.databinding.EmptySearchMessageFormBindingImpl;
import ru.quarolor.app.dating.databinding.Fragment3dsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentAgreementBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentAuthCaptchaBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentAuthCodeBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentAuthErrorBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentBlackListBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentBlockBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentBlockedBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentChatBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentChatsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentComplaintBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentEditProfileBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFlPointsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPackageBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPkgPayCardBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFlPointsPkgPayMobileBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFormBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentFullFormBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentHelpBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentNumberBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPasswordAuthBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPasswordBioEnableBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPasswordChangeBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPasswordCreateBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPremiumInfoBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentPrivacyBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentRegistrationAboutBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentRegistrationBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentRegistrationSearchBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentScreenLockSettingsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentScreenLockedBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSecurityBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentServerOfflineBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSettingsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSettingsSearchBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSettingsSmsBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSplashBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentStartBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentSubscriptionBindingImpl;
import ru.quarolor.app.dating.databinding.FragmentVersionErrorBindingImpl;
import ru.quarolor.app.dating.databinding.ItemBlackListBindingImpl;
import ru.quarolor.app.dating.databinding.ItemChatBindingImpl;
import ru.quarolor.app.dating.databinding.ItemFlPointsPackageBindingImpl;
import ru.quarolor.app.dating.databinding.ItemFormBindingImpl;
import ru.quarolor.app.dating.databinding.ItemGoToNewCardBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessageComboLeftBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessageComboRightBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessageLeftBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessagePartLeftBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessagePartRightBindingImpl;
import ru.quarolor.app.dating.databinding.ItemMessageRightBindingImpl;
import ru.quarolor.app.dating.databinding.ItemSavedCardBindingImpl;
import ru.quarolor.app.dating.databinding.NavHeaderMainBindingImpl;
import ru.quarolor.app.dating.databinding.ShowImageBindingImpl;
import ru.quarolor.app.dating.databinding.WaitSearchMessageFormBindingImpl;

/**
 * Three tables must stay in step for every layout: the local constant with its put in the static
 * block, the switch case in the single-view getDataBinder, and the tag entry in
 * InnerLayoutIdLookup. Adding a layout to only some of them makes getLayoutId and getDataBinder
 * disagree: a known tag could map to a layout id that getDataBinder then returns null for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". The values only need to be distinct
   * and positive. They follow the alphabetical order of the layout names, so the switch cases read
   * in the same order.
   */
  private static final int LAYOUT_EMPTYSEARCHMESSAGEFORM = 1;

  private static final int LAYOUT_FRAGMENT3DS = 2;

  private static final int LAYOUT_FRAGMENTAGREEMENT = 3;

  private static final int LAYOUT_FRAGMENTAUTHCAPTCHA = 4;

  private static final int LAYOUT_FRAGMENTAUTHCODE = 5;

  private static final int LAYOUT_FRAGMENTAUTHERROR = 6;

  private static final int LAYOUT_FRAGMENTBLACKLIST = 7;

  private static final int LAYOUT_FRAGMENTBLOCK = 8;

  private static final int LAYOUT_FRAGMENTBLOCKED = 9;

  private static final int LAYOUT_FRAGMENTCHAT = 10;

  private static final int LAYOUT_FRAGMENTCHATS = 11;

  private static final int LAYOUT_FRAGMENTCOMPLAINT = 12;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 13;

  private static final int LAYOUT_FRAGMENTFLPOINTS = 14;

  private static final int LAYOUT_FRAGMENTFLPOINTSPACKAGE = 15;

  private static final int LAYOUT_FRAGMENTFLPOINTSPKGPAYCARD = 16;

  private static final int LAYOUT_FRAGMENTFLPOINTSPKGPAYMOBILE = 17;

  private static final int LAYOUT_FRAGMENTFORM = 18;

  private static final int LAYOUT_FRAGMENTFULLFORM = 19;

  private static final int LAYOUT_FRAGMENTHELP = 20;

  private static final int LAYOUT_FRAGMENTNUMBER = 21;

  private static final int LAYOUT_FRAGMENTPASSWORDAUTH = 22;

  private static final int LAYOUT_FRAGMENTPASSWORDBIOENABLE = 23;

  private static final int LAYOUT_FRAGMENTPASSWORDCHANGE = 24;

  private static final int LAYOUT_FRAGMENTPASSWORDCREATE = 25;

  private static final int LAYOUT_FRAGMENTPREMIUMINFO = 26;

  private static final int LAYOUT_FRAGMENTPRIVACY = 27;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 28;

  private static final int LAYOUT_FRAGMENTREGISTRATIONABOUT = 29;

  private static final int LAYOUT_FRAGMENTREGISTRATIONSEARCH = 30;

  private static final int LAYOUT_FRAGMENTSCREENLOCKSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTSCREENLOCKED = 32;

  private static final int LAYOUT_FRAGMENTSECURITY = 33;

  private static final int LAYOUT_FRAGMENTSERVEROFFLINE = 34;

  private static final int LAYOUT_FRAGMENTSETTINGS = 35;

  private static final int LAYOUT_FRAGMENTSETTINGSSEARCH = 36;

  private static final int LAYOUT_FRAGMENTSETTINGSSMS = 37;

  private static final int LAYOUT_FRAGMENTSPLASH = 38;

  private static final int LAYOUT_FRAGMENTSTART = 39;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 40;

  private static final int LAYOUT_FRAGMENTVERSIONERROR = 41;

  /**
   * From here on the constants cover list-row and header layouts rather than whole screens. They
   * continue the same numbering without a gap, so the last id also equals the number of layouts
   * this mapper knows.
   */
  private static final int LAYOUT_ITEMBLACKLIST = 42;

  private static final int LAYOUT_ITEMCHAT = 43;

  private static final int LAYOUT_ITEMFLPOINTSPACKAGE = 44;

  private static final int LAYOUT_ITEMFORM = 45;

  private static final int LAYOUT_ITEMGOTONEWCARD = 46;

  private static final int LAYOUT_ITEMMESSAGECOMBOLEFT = 47;

  private static final int LAYOUT_ITEMMESSAGECOMBORIGHT = 48;

  private static final int LAYOUT_ITEMMESSAGELEFT = 49;

  private static final int LAYOUT_ITEMMESSAGEPARTLEFT = 50;

  private static final int LAYOUT_ITEMMESSAGEPARTRIGHT = 51;

  private static final int LAYOUT_ITEMMESSAGERIGHT = 52;

  private static final int LAYOUT_ITEMSAVEDCARD = 53;

  private static final int LAYOUT_NAVHEADERMAIN = 54;

  private static final int LAYOUT_SHOWIMAGE = 55;

  /**
   * The highest id, 56, is the same count passed as the initial size of INTERNAL_LAYOUT_ID_LOOKUP
   * and of InnerLayoutIdLookup.sKeys. Both tables hold exactly one entry per constant above.
   */
  private static final int LAYOUT_WAITSEARCHMESSAGEFORM = 56;

  /**
   * Keys are the app's R.layout resource ids and values are the local constants 1 to 56. The table
   * is filled once, in the static block below, and is only read afterwards. Both getDataBinder
   * overloads consult it before they look at any view.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // The static block runs when the class is initialised, so the table is complete before any
    // getDataBinder call can read it. Each put pairs one resource id with one local constant. For
    // example, the layout fragment_chat is stored under its R.layout id with value 10.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.empty_search_message_form, LAYOUT_EMPTYSEARCHMESSAGEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_3ds, LAYOUT_FRAGMENT3DS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_agreement, LAYOUT_FRAGMENTAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_auth_captcha, LAYOUT_FRAGMENTAUTHCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_auth_code, LAYOUT_FRAGMENTAUTHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_auth_error, LAYOUT_FRAGMENTAUTHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_block, LAYOUT_FRAGMENTBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_blocked, LAYOUT_FRAGMENTBLOCKED);
    // fragment_chat and fragment_chats are separate layouts with separate resource ids, and they
    // get separate local ids, 10 and 11. Each therefore reaches its own switch case and its own
    // binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_chats, LAYOUT_FRAGMENTCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_complaint, LAYOUT_FRAGMENTCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_fl_points, LAYOUT_FRAGMENTFLPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_fl_points_package, LAYOUT_FRAGMENTFLPOINTSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_fl_points_pkg_pay_card, LAYOUT_FRAGMENTFLPOINTSPKGPAYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_fl_points_pkg_pay_mobile, LAYOUT_FRAGMENTFLPOINTSPKGPAYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_form, LAYOUT_FRAGMENTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_full_form, LAYOUT_FRAGMENTFULLFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_number, LAYOUT_FRAGMENTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_password_auth, LAYOUT_FRAGMENTPASSWORDAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_password_bio_enable, LAYOUT_FRAGMENTPASSWORDBIOENABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_password_change, LAYOUT_FRAGMENTPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_password_create, LAYOUT_FRAGMENTPASSWORDCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_premium_info, LAYOUT_FRAGMENTPREMIUMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_registration_about, LAYOUT_FRAGMENTREGISTRATIONABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_registration_search, LAYOUT_FRAGMENTREGISTRATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_screen_lock_settings, LAYOUT_FRAGMENTSCREENLOCKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_screen_locked, LAYOUT_FRAGMENTSCREENLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_security, LAYOUT_FRAGMENTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_server_offline, LAYOUT_FRAGMENTSERVEROFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_settings_search, LAYOUT_FRAGMENTSETTINGSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_settings_sms, LAYOUT_FRAGMENTSETTINGSSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.fragment_version_error, LAYOUT_FRAGMENTVERSIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_black_list, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_fl_points_package, LAYOUT_ITEMFLPOINTSPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_form, LAYOUT_ITEMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_go_to_new_card, LAYOUT_ITEMGOTONEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_combo_left, LAYOUT_ITEMMESSAGECOMBOLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_combo_right, LAYOUT_ITEMMESSAGECOMBORIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_left, LAYOUT_ITEMMESSAGELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_part_left, LAYOUT_ITEMMESSAGEPARTLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_part_right, LAYOUT_ITEMMESSAGEPARTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_message_right, LAYOUT_ITEMMESSAGERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.item_saved_card, LAYOUT_ITEMSAVEDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.show_image, LAYOUT_SHOWIMAGE);
    // This is the last of 56 puts, matching the highest constant. A layout that is missing from
    // this block makes the lookup return 0, and getDataBinder then returns null for it without
    // reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quarolor.app.dating.R.layout.wait_search_message_form, LAYOUT_WAITSEARCHMESSAGEFORM);
  }

  /**
   * The single-view overload works in three steps: it maps the resource id to a local id, requires
   * a tag on the view, and builds the binding only when the tag is the exact expected string.
   * Trace for fragment_chat: the lookup gives 10, and a tag of "layout/fragment_chat_0" yields a
   * FragmentChatBindingImpl. A tag of "layout/fragment_chats_0" throws IllegalArgumentException
   * instead. An id outside the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into the table returns 0 here instead of throwing, because
    // that is SparseIntArray's default for missing keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this mapper go on to the tag checks. For any other id the method falls
    // straight through to the final return null, and the view is never touched.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which the binding classes built below take as the
      // root of the layout. It is read once and reused by whichever case matches.
      final Object tag = view.getTag();
      // A known layout whose view carries no tag fails here with a RuntimeException, before the
      // switch runs. This keeps "no tag at all" apart from "wrong tag", which the cases report as
      // IllegalArgumentException together with the tag they got.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 56 has a case. Each case either returns a new binding or throws,
      // so no known layout reaches the code after the switch.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. The tag must equal one fixed string exactly; a
        // match constructs a new binding from the component and the view, and anything else
        // throws. No case keeps or caches the binding it creates.
        case  LAYOUT_EMPTYSEARCHMESSAGEFORM: {
          // The string literal is the receiver of equals, so the tag can be any Object. A tag that
          // is not a String, or a String that differs by even one character, does not match and
          // leads to the throw below.
          if ("layout/empty_search_message_form_0".equals(tag)) {
            return new EmptySearchMessageFormBindingImpl(component, view);
          }
          // The message carries the layout name and the tag actually received, for example "The
          // tag for empty_search_message_form is invalid. Received: layout/fragment_chat_0". This
          // is what a view inflated from one layout but looked up under another resource id
          // produces.
          throw new IllegalArgumentException("The tag for empty_search_message_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT3DS: {
          if ("layout/fragment_3ds_0".equals(tag)) {
            return new Fragment3dsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_3ds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGREEMENT: {
          if ("layout/fragment_agreement_0".equals(tag)) {
            return new FragmentAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCAPTCHA: {
          if ("layout/fragment_auth_captcha_0".equals(tag)) {
            return new FragmentAuthCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCODE: {
          if ("layout/fragment_auth_code_0".equals(tag)) {
            return new FragmentAuthCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHERROR: {
          if ("layout/fragment_auth_error_0".equals(tag)) {
            return new FragmentAuthErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLACKLIST: {
          if ("layout/fragment_black_list_0".equals(tag)) {
            return new FragmentBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
        }
        // fragment_block and fragment_blocked are checked as two whole strings, not as a prefix of
        // one another. The tag "layout/fragment_blocked_0" therefore fails in this case and is
        // accepted only under id 9.
        case  LAYOUT_FRAGMENTBLOCK: {
          if ("layout/fragment_block_0".equals(tag)) {
            return new FragmentBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_block is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOCKED: {
          if ("layout/fragment_blocked_0".equals(tag)) {
            return new FragmentBlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocked is invalid. Received: " + tag);
        }
        // Only "layout/fragment_chat_0" passes here. The longer chat list tag,
        // "layout/fragment_chats_0", belongs to the next case, and the equals test keeps the two
        // apart.
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATS: {
          if ("layout/fragment_chats_0".equals(tag)) {
            return new FragmentChatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLAINT: {
          if ("layout/fragment_complaint_0".equals(tag)) {
            return new FragmentComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLPOINTS: {
          if ("layout/fragment_fl_points_0".equals(tag)) {
            return new FragmentFlPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fl_points is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLPOINTSPACKAGE: {
          if ("layout/fragment_fl_points_package_0".equals(tag)) {
            return new FragmentFlPointsPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fl_points_package is invalid. Received: " + tag);
        }
        // The card and mobile payment layouts, ids 16 and 17, differ only in their last word. Each
        // case accepts only its own full tag and builds its own binding class.
        case  LAYOUT_FRAGMENTFLPOINTSPKGPAYCARD: {
          if ("layout/fragment_fl_points_pkg_pay_card_0".equals(tag)) {
            return new FragmentFlPointsPkgPayCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fl_points_pkg_pay_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLPOINTSPKGPAYMOBILE: {
          if ("layout/fragment_fl_points_pkg_pay_mobile_0".equals(tag)) {
            return new FragmentFlPointsPkgPayMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fl_points_pkg_pay_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORM: {
          if ("layout/fragment_form_0".equals(tag)) {
            return new FragmentFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLFORM: {
          if ("layout/fragment_full_form_0".equals(tag)) {
            return new FragmentFullFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNUMBER: {
          if ("layout/fragment_number_0".equals(tag)) {
            return new FragmentNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDAUTH: {
          if ("layout/fragment_password_auth_0".equals(tag)) {
            return new FragmentPasswordAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDBIOENABLE: {
          if ("layout/fragment_password_bio_enable_0".equals(tag)) {
            return new FragmentPasswordBioEnableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_bio_enable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDCHANGE: {
          if ("layout/fragment_password_change_0".equals(tag)) {
            return new FragmentPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDCREATE: {
          if ("layout/fragment_password_create_0".equals(tag)) {
            return new FragmentPasswordCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMINFO: {
          if ("layout/fragment_premium_info_0".equals(tag)) {
            return new FragmentPremiumInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        // fragment_registration shares its start with the _about and _search layouts at ids 29 and
        // 30. Because the tag is compared in full, each of the three tags is accepted only in its
        // own case.
        case  LAYOUT_FRAGMENTREGISTRATION: {
          if ("layout/fragment_registration_0".equals(tag)) {
            return new FragmentRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONABOUT: {
          if ("layout/fragment_registration_about_0".equals(tag)) {
            return new FragmentRegistrationAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONSEARCH: {
          if ("layout/fragment_registration_search_0".equals(tag)) {
            return new FragmentRegistrationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENLOCKSETTINGS: {
          if ("layout/fragment_screen_lock_settings_0".equals(tag)) {
            return new FragmentScreenLockSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_lock_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENLOCKED: {
          if ("layout/fragment_screen_locked_0".equals(tag)) {
            return new FragmentScreenLockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_locked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSECURITY: {
          if ("layout/fragment_security_0".equals(tag)) {
            return new FragmentSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_security is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVEROFFLINE: {
          if ("layout/fragment_server_offline_0".equals(tag)) {
            return new FragmentServerOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_server_offline is invalid. Received: " + tag);
        }
        // The same full-string rule separates fragment_settings from fragment_settings_search and
        // fragment_settings_sms, which are ids 36 and 37.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSEARCH: {
          if ("layout/fragment_settings_search_0".equals(tag)) {
            return new FragmentSettingsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSMS: {
          if ("layout/fragment_settings_sms_0".equals(tag)) {
            return new FragmentSettingsSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTART: {
          if ("layout/fragment_start_0".equals(tag)) {
            return new FragmentStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERSIONERROR: {
          if ("layout/fragment_version_error_0".equals(tag)) {
            return new FragmentVersionErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_version_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKLIST: {
          if ("layout/item_black_list_0".equals(tag)) {
            return new ItemBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT: {
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLPOINTSPACKAGE: {
          if ("layout/item_fl_points_package_0".equals(tag)) {
            return new ItemFlPointsPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fl_points_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORM: {
          if ("layout/item_form_0".equals(tag)) {
            return new ItemFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOTONEWCARD: {
          if ("layout/item_go_to_new_card_0".equals(tag)) {
            return new ItemGoToNewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_go_to_new_card is invalid. Received: " + tag);
        }
        // The six message row layouts, from combo_left at 47 to right at 52, each have their own
        // tag and binding class. A left-side view can never be bound with a right-side class, or
        // the reverse, because each tag is accepted in exactly one case.
        case  LAYOUT_ITEMMESSAGECOMBOLEFT: {
          if ("layout/item_message_combo_left_0".equals(tag)) {
            return new ItemMessageComboLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_combo_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECOMBORIGHT: {
          if ("layout/item_message_combo_right_0".equals(tag)) {
            return new ItemMessageComboRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_combo_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELEFT: {
          if ("layout/item_message_left_0".equals(tag)) {
            return new ItemMessageLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEPARTLEFT: {
          if ("layout/item_message_part_left_0".equals(tag)) {
            return new ItemMessagePartLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_part_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEPARTRIGHT: {
          if ("layout/item_message_part_right_0".equals(tag)) {
            return new ItemMessagePartRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_part_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGERIGHT: {
          if ("layout/item_message_right_0".equals(tag)) {
            return new ItemMessageRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDCARD: {
          if ("layout/item_saved_card_0".equals(tag)) {
            return new ItemSavedCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_card is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWIMAGE: {
          if ("layout/show_image_0".equals(tag)) {
            return new ShowImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_image is invalid. Received: " + tag);
        }
        // This is the last case, for id 56, so the switch covers the full range of constants from
        // 1 to 56.
        case  LAYOUT_WAITSEARCHMESSAGEFORM: {
          if ("layout/wait_search_message_form_0".equals(tag)) {
            return new WaitSearchMessageFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wait_search_message_form is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when the layout is not one of the 56 in the
    // table. Null here means this mapper has no binding for that layout.
    return null;
  }

  /**
   * The multi-view overload first looks up the layout in the same way as the single-view one. For
   * a known layout it reads the tag of the first view only. It has no switch, so whenever it does
   * not throw, it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also ensures views[0] below is
    // never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-local lookup is used here, and 0 again means the layout is unknown to
    // this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked. Any later views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first view has no tag throws a
        // RuntimeException with the same message.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned both for unknown layouts and for known ones whose first view does have a
    // tag.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout resource id, using the same "layout/<name>_0" strings
   * that the switch cases test. Example: "layout/item_chat_0" gives R.layout.item_chat, while
   * "layout/item_chat_1" or "" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before the holder class below is loaded or the map is
    // searched.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initialises that nested class and runs its
    // static block. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, so this check comes before unboxing to avoid a
    // NullPointerException. As a result, 0 is the single "unknown tag" answer.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-property id back into its name. Only ids 0 and 1 are known, giving "_all" and
   * "exponent". The first call loads InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any other id, and that null is passed straight back to the
    // caller without a default name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one new instance of the base adapters library's
   * mapper. That mapper is a different class from this one, although it shares the simple name, so
   * the fully qualified name is used.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is loaded only when convertBrIdToString first reads sKeys. Its table is not
   * built until then.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the binding-property ids and values are their names. The initial size of 2 matches
     * the two puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "exponent". These are the only ids convertBrIdToString can
      // resolve.
      sKeys.put(0, "_all");
      sKeys.put(1, "exponent");
    }
  }

  /**
   * This holder class fills the tag-to-layout map only when getLayoutId first asks for it with a
   * non-null tag. It is the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There is one entry per layout, 56 in all, keyed by tag string with the R.layout resource id
     * as the value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key must be the exact literal tested in the matching switch case, so that the tag
      // gives the resource id here, the resource id gives the local id above, and that local id
      // reaches a case that accepts the same tag. For example,
      // "layout/empty_search_message_form_0" maps to R.layout.empty_search_message_form, then to
      // local id 1, then to EmptySearchMessageFormBindingImpl.
      sKeys.put("layout/empty_search_message_form_0", ru.quarolor.app.dating.R.layout.empty_search_message_form);
      sKeys.put("layout/fragment_3ds_0", ru.quarolor.app.dating.R.layout.fragment_3ds);
      sKeys.put("layout/fragment_agreement_0", ru.quarolor.app.dating.R.layout.fragment_agreement);
      sKeys.put("layout/fragment_auth_captcha_0", ru.quarolor.app.dating.R.layout.fragment_auth_captcha);
      sKeys.put("layout/fragment_auth_code_0", ru.quarolor.app.dating.R.layout.fragment_auth_code);
      sKeys.put("layout/fragment_auth_error_0", ru.quarolor.app.dating.R.layout.fragment_auth_error);
      sKeys.put("layout/fragment_black_list_0", ru.quarolor.app.dating.R.layout.fragment_black_list);
      sKeys.put("layout/fragment_block_0", ru.quarolor.app.dating.R.layout.fragment_block);
      sKeys.put("layout/fragment_blocked_0", ru.quarolor.app.dating.R.layout.fragment_blocked);
      sKeys.put("layout/fragment_chat_0", ru.quarolor.app.dating.R.layout.fragment_chat);
      sKeys.put("layout/fragment_chats_0", ru.quarolor.app.dating.R.layout.fragment_chats);
      sKeys.put("layout/fragment_complaint_0", ru.quarolor.app.dating.R.layout.fragment_complaint);
      sKeys.put("layout/fragment_edit_profile_0", ru.quarolor.app.dating.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_fl_points_0", ru.quarolor.app.dating.R.layout.fragment_fl_points);
      sKeys.put("layout/fragment_fl_points_package_0", ru.quarolor.app.dating.R.layout.fragment_fl_points_package);
      sKeys.put("layout/fragment_fl_points_pkg_pay_card_0", ru.quarolor.app.dating.R.layout.fragment_fl_points_pkg_pay_card);
      sKeys.put("layout/fragment_fl_points_pkg_pay_mobile_0", ru.quarolor.app.dating.R.layout.fragment_fl_points_pkg_pay_mobile);
      sKeys.put("layout/fragment_form_0", ru.quarolor.app.dating.R.layout.fragment_form);
      sKeys.put("layout/fragment_full_form_0", ru.quarolor.app.dating.R.layout.fragment_full_form);
      sKeys.put("layout/fragment_help_0", ru.quarolor.app.dating.R.layout.fragment_help);
      sKeys.put("layout/fragment_number_0", ru.quarolor.app.dating.R.layout.fragment_number);
      sKeys.put("layout/fragment_password_auth_0", ru.quarolor.app.dating.R.layout.fragment_password_auth);
      sKeys.put("layout/fragment_password_bio_enable_0", ru.quarolor.app.dating.R.layout.fragment_password_bio_enable);
      sKeys.put("layout/fragment_password_change_0", ru.quarolor.app.dating.R.layout.fragment_password_change);
      sKeys.put("layout/fragment_password_create_0", ru.quarolor.app.dating.R.layout.fragment_password_create);
      sKeys.put("layout/fragment_premium_info_0", ru.quarolor.app.dating.R.layout.fragment_premium_info);
      sKeys.put("layout/fragment_privacy_0", ru.quarolor.app.dating.R.layout.fragment_privacy);
      sKeys.put("layout/fragment_registration_0", ru.quarolor.app.dating.R.layout.fragment_registration);
      sKeys.put("layout/fragment_registration_about_0", ru.quarolor.app.dating.R.layout.fragment_registration_about);
      sKeys.put("layout/fragment_registration_search_0", ru.quarolor.app.dating.R.layout.fragment_registration_search);
      sKeys.put("layout/fragment_screen_lock_settings_0", ru.quarolor.app.dating.R.layout.fragment_screen_lock_settings);
      sKeys.put("layout/fragment_screen_locked_0", ru.quarolor.app.dating.R.layout.fragment_screen_locked);
      sKeys.put("layout/fragment_security_0", ru.quarolor.app.dating.R.layout.fragment_security);
      sKeys.put("layout/fragment_server_offline_0", ru.quarolor.app.dating.R.layout.fragment_server_offline);
      sKeys.put("layout/fragment_settings_0", ru.quarolor.app.dating.R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_search_0", ru.quarolor.app.dating.R.layout.fragment_settings_search);
      sKeys.put("layout/fragment_settings_sms_0", ru.quarolor.app.dating.R.layout.fragment_settings_sms);
      sKeys.put("layout/fragment_splash_0", ru.quarolor.app.dating.R.layout.fragment_splash);
      sKeys.put("layout/fragment_start_0", ru.quarolor.app.dating.R.layout.fragment_start);
      sKeys.put("layout/fragment_subscription_0", ru.quarolor.app.dating.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_version_error_0", ru.quarolor.app.dating.R.layout.fragment_version_error);
      sKeys.put("layout/item_black_list_0", ru.quarolor.app.dating.R.layout.item_black_list);
      sKeys.put("layout/item_chat_0", ru.quarolor.app.dating.R.layout.item_chat);
      sKeys.put("layout/item_fl_points_package_0", ru.quarolor.app.dating.R.layout.item_fl_points_package);
      sKeys.put("layout/item_form_0", ru.quarolor.app.dating.R.layout.item_form);
      sKeys.put("layout/item_go_to_new_card_0", ru.quarolor.app.dating.R.layout.item_go_to_new_card);
      sKeys.put("layout/item_message_combo_left_0", ru.quarolor.app.dating.R.layout.item_message_combo_left);
      sKeys.put("layout/item_message_combo_right_0", ru.quarolor.app.dating.R.layout.item_message_combo_right);
      sKeys.put("layout/item_message_left_0", ru.quarolor.app.dating.R.layout.item_message_left);
      sKeys.put("layout/item_message_part_left_0", ru.quarolor.app.dating.R.layout.item_message_part_left);
      sKeys.put("layout/item_message_part_right_0", ru.quarolor.app.dating.R.layout.item_message_part_right);
      sKeys.put("layout/item_message_right_0", ru.quarolor.app.dating.R.layout.item_message_right);
      sKeys.put("layout/item_saved_card_0", ru.quarolor.app.dating.R.layout.item_saved_card);
      sKeys.put("layout/nav_header_main_0", ru.quarolor.app.dating.R.layout.nav_header_main);
      sKeys.put("layout/show_image_0", ru.quarolor.app.dating.R.layout.show_image);
      // This is the last of the 56 entries, matching the last put in the static block and the last
      // switch case. Any layout added later needs an entry here as well, or getLayoutId returns 0
      // for its tag.
      sKeys.put("layout/wait_search_message_form_0", ru.quarolor.app.dating.R.layout.wait_search_message_form);
    }
  }
}
