/*
 * Builds data-binding objects for inflated layouts by turning each known R.layout id into a dense
 * index from 1 to 56 and picking a binding class from that index. getDataBinder looks the id up in
 * layoutIdLookup, checks the root view's plain tag against the one string allowed for that layout,
 * and then either calls a binding constructor directly or, for three layouts, maps the child views
 * itself, sets the dirty flags, registers the binding on the view and invalidates it. getLayoutId
 * runs the other way, from a tag string to an R.layout id, and accepts only ids that are in the
 * same table. collectDependencies names two further mappers, and the array overload of
 * getDataBinder and convertBrIdToString return null.
 */
package sc.stamp.appmaker;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.amiyakitei_group.amiyakitei.R;

import app.databinding.ActionCardItemBinding;
import app.databinding.AppBarBinding2;
import app.databinding.AppBarToolbarBinding;
import app.databinding.ArticleListBinding;
import app.databinding.PrireLioBindingImpl;
import app.databinding.ComposeAltBindingImpl;
import app.databinding.ComposeBindingImpl;
import app.databinding.ComposeBindingImpl2;
import app.databinding.ComposeBinding2;
import app.databinding.EcCategoryBinding;
import app.databinding.EcProductBindingImpl;
import app.databinding.ElevatedCardItemBinding;
import app.databinding.Home1FragmentBinding;
import app.databinding.Home2FragmentBinding;
import app.databinding.HomeAlternateBindingImpl;
import app.databinding.HomeBannerCardBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.HomeCardBinding4;
import app.databinding.HomeCardBindingImpl;
import app.databinding.HomeCardBindingImpl2;
import app.databinding.HomeCardBindingImpl3;
import app.databinding.HomeCardItemBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.HomeFullBindingImpl;
import app.databinding.HomeImageCardBindingImpl;
import app.databinding.HomeItemBinding2;
import app.databinding.HomeItemBindingImpl;
import app.databinding.HomeTextCardBinding;
import app.databinding.HomeWithMetaBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.MarginBinding;
import app.databinding.MessageItemBinding2;
import app.databinding.MessagesFragmentBinding;
import app.databinding.NavigationTitleBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.PlainBindingImpl;
import app.databinding.PointActionBindingImpl;
import app.databinding.PointBadgeBinding;
import app.databinding.ReloadBinding;
import app.databinding.ScannerBinding;
import app.databinding.ShopBranchBannerCardBinding;
import app.databinding.ShopCardBindingImpl;
import app.databinding.ShopItemBinding;
import app.databinding.ShopMapBinding;
import app.databinding.ShopsFragmentBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TextFieldBindingImpl;
import app.databinding.TextItemBinding2;
import app.databinding.ToolbarBinding3;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ToolbarTitleBinding2;
import app.databinding.TopBannersBindingImpl;
import app.databinding.WebPageBinding;
import app.databinding.WebViewBindingImpl;

/**
 * All lookups below go through the static table, so one instance holds no state of its own, and
 * every call works the same whatever instance it runs on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the dense indexes 1 to 56 that the switch cases use. The
   * capacity of 56 matches the number of puts. SparseIntArray.get returns 0 for a missing key, and
   * every reader here takes 0 as "not a layout of this mapper".
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(56);

  static {
    // Each index must stay equal to the case label that handles the same layout name. The group
    // arithmetic in getDataBinder also relies on the indexes running without gaps from 1. For
    // example, moving shop_item to index 51 would send it to group 1, where no case 51 expects its
    // tag, and it would throw.
    layoutIdLookup.put(R.layout.auth_activity, 1);
    layoutIdLookup.put(R.layout.barcode_card_model_activity, 2);
    layoutIdLookup.put(R.layout.code_reader_activity, 3);
    layoutIdLookup.put(R.layout.divider_item, 4);
    layoutIdLookup.put(R.layout.ec_migration_activity, 5);
    layoutIdLookup.put(R.layout.email_password_skip_dialog, 6);
    layoutIdLookup.put(R.layout.error_item, 7);
    layoutIdLookup.put(R.layout.error_reloadable_item, 8);
    layoutIdLookup.put(R.layout.groupie_ec_category_item, 9);
    layoutIdLookup.put(R.layout.groupie_ec_product_item, 10);
    layoutIdLookup.put(R.layout.groupie_shopify_search_banner_item, 11);
    layoutIdLookup.put(R.layout.groupie_space, 12);
    layoutIdLookup.put(R.layout.home_10_fragment, 13);
    layoutIdLookup.put(R.layout.home_1_fragment, 14);
    layoutIdLookup.put(R.layout.home_1_item, 15);
    layoutIdLookup.put(R.layout.home_2_fragment, 16);
    layoutIdLookup.put(R.layout.home_2_header_item, 17);
    layoutIdLookup.put(R.layout.home_2_item, 18);
    layoutIdLookup.put(R.layout.home_3_fragment, 19);
    layoutIdLookup.put(R.layout.home_3_header_item, 20);
    layoutIdLookup.put(R.layout.home_3_item, 21);
    layoutIdLookup.put(R.layout.home_4_fragment, 22);
    layoutIdLookup.put(R.layout.home_4_item, 23);
    layoutIdLookup.put(R.layout.home_5_fragment, 24);
    layoutIdLookup.put(R.layout.home_5_item, 25);
    layoutIdLookup.put(R.layout.home_6_fragment, 26);
    layoutIdLookup.put(R.layout.home_6_header_item, 27);
    layoutIdLookup.put(R.layout.home_6_item, 28);
    layoutIdLookup.put(R.layout.home_7_fragment, 29);
    layoutIdLookup.put(R.layout.home_7_item, 30);
    layoutIdLookup.put(R.layout.home_8_fragment, 31);
    layoutIdLookup.put(R.layout.home_8_item, 32);
    layoutIdLookup.put(R.layout.home_9_fragment, 33);
    layoutIdLookup.put(R.layout.home_9_item, 34);
    layoutIdLookup.put(R.layout.home_common_article, 35);
    layoutIdLookup.put(R.layout.home_common_barcode_card_item, 36);
    layoutIdLookup.put(R.layout.home_common_barcode_card_login_item, 37);
    layoutIdLookup.put(R.layout.home_common_brand_group, 38);
    layoutIdLookup.put(R.layout.home_common_header, 39);
    layoutIdLookup.put(R.layout.home_common_pick_up_article, 40);
    layoutIdLookup.put(R.layout.home_common_point_item, 41);
    layoutIdLookup.put(R.layout.home_common_shop_branch_banner_item, 42);
    layoutIdLookup.put(R.layout.home_common_top_banners_item, 43);
    layoutIdLookup.put(R.layout.message_item, 44);
    layoutIdLookup.put(R.layout.messages_fragment, 45);
    layoutIdLookup.put(R.layout.profile_register_activity, 46);
    layoutIdLookup.put(R.layout.shop_item, 47);
    layoutIdLookup.put(R.layout.shop_map_fragment, 48);
    layoutIdLookup.put(R.layout.shop_map_item, 49);
    layoutIdLookup.put(R.layout.shop_pager_fragment, 50);
    layoutIdLookup.put(R.layout.shopify_web_view_fragment, 51);
    layoutIdLookup.put(R.layout.shops_fragment, 52);
    layoutIdLookup.put(R.layout.social_plus_profile_register_activity, 53);
    // This entry sits out of alphabetical order, but only its value counts: index 54 is handled by
    // case 54, which expects the tag "layout/brarizo_webview_fragment_0".
    layoutIdLookup.put(R.layout.brarizo_webview_fragment, 54);
    layoutIdLookup.put(R.layout.template_activity, 55);
    layoutIdLookup.put(R.layout.web_activity, 56);
  }

  /**
   * A new two-element list is built on every call, so callers get their own list and share no
   * state.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the base-adapters mapper from the data-binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency mapper comes from the SDK package named here and is listed after the
    // base-adapters one.
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view, returns null when the layout id is not in the table,
   * and throws when the layout is known but the view's tag is missing or wrong.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unmapped id gives 0, which fails the check below, so the method returns null without ever
    // reading the view's tag.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // This reads the plain, unkeyed tag, which is a separate slot from the keyed tag later
      // stored under R.id.dataBinding.
      final Object tag = view.getTag();
      if(tag == null) {
        // The null check happens only for known layouts and before any case runs. An inflated view
        // with no tag therefore fails here with a RuntimeException and not with the per-layout
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in groups of fifty
      int group = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 gives (1 - 1) / 50 = 0, index 50 gives 49 / 50 = 0, and index 51
      // gives 50 / 50 = 1, while index 56 gives 55 / 50 = 1. That puts indexes 1 to 50 here and 51
      // to 56 in the second block.
      if(group == 0) {
        // Every case accepts exactly one tag, "layout/<name>_0", compared with String.equals. Any
        // other value, such as "layout/shop_item_1" for index 47, reaches the throw that names the
        // layout and the received tag.
        switch(localizedLayoutId) {
          case 1: {
            // Binding class names do not follow layout names, so auth_activity is bound by
            // NavigationTitleBindingImpl. To find the class for a layout, read its case here
            // rather than deriving it from the layout name.
            if ("layout/auth_activity_0".equals(tag)) {
              return new NavigationTitleBindingImpl(bindingComponent, view);
            }
            // The message is built by string concatenation, so a tag that is not a String is shown
            // through its toString.
            throw new IllegalArgumentException("The tag for auth_activity is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/barcode_card_model_activity_0".equals(tag)) {
              return new AppBarBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for barcode_card_model_activity is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/code_reader_activity_0".equals(tag)) {
              return new ScannerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for code_reader_activity is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/divider_item_0".equals(tag)) {
              return new MarginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for divider_item is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/ec_migration_activity_0".equals(tag)) {
              return new AppBarToolbarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for ec_migration_activity is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/email_password_skip_dialog_0".equals(tag)) {
              // Binding is built here from the mapped views of the layout
              Object[] bindings = OnboardingBinding.mapViews(bindingComponent, view, 6, OnboardingBinding.sViewsWithIds);
              // The casts read mapViews slots by position, and a slot holding a view of another
              // type throws ClassCastException here, before any binding exists. The 6 passed to
              // mapViews is the array length, and slots 0 to 5 are read.
              MaterialButton firstButton = (MaterialButton) bindings[4];
              ImageView imageView = (ImageView) bindings[1];
              MaterialTextView secondText = (MaterialTextView) bindings[3];
              NestedScrollView scrollView = (NestedScrollView) bindings[0];
              MaterialButton secondButton = (MaterialButton) bindings[5];
              MaterialTextView firstText = (MaterialTextView) bindings[2];
              // Of the six mapped views, only slot 0 goes to the constructor.
              OnboardingBinding binding = new OnboardingBinding(bindingComponent, view, scrollView);
              // Setting dirtyFlags to -1L turns on all 64 bits, so every flag the binding tests
              // starts out set. This happens before invalidateAll() is called and before the binding is
              // returned, and the same order is kept in cases 41 and 49.
              binding.mDirtyFlags = -1L;
              // The plain tag on the view held as scrollView is cleared once the views have been
              // mapped and before the binding is registered.
              binding.scrollView.setTag(null);
              // The binding is stored under the R.id.dataBinding key, which is where
              // DataBindingUtil.getBinding looks on the root view. It is stored before invalidateAll() runs,
              // and edits here should keep that order.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              // The binding is returned already registered on the view and invalidated, so the
              // caller does not need to do either step again.
              return binding;
            }
            throw new IllegalArgumentException("The tag for email_password_skip_dialog is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/error_item_0".equals(tag)) {
              return new TextItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for error_item is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/error_reloadable_item_0".equals(tag)) {
              return new ReloadBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for error_reloadable_item is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/groupie_ec_category_item_0".equals(tag)) {
              // Cases like this one just call a constructor with the component and the root view,
              // so the view lookup and the first invalidation happen inside that class and not in
              // this method.
              return new EcCategoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for groupie_ec_category_item is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/groupie_ec_product_item_0".equals(tag)) {
              return new EcProductBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for groupie_ec_product_item is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/groupie_shopify_search_banner_item_0".equals(tag)) {
              return new TextFieldBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for groupie_shopify_search_banner_item is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/groupie_space_0".equals(tag)) {
              return new PlainBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for groupie_space is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/home_10_fragment_0".equals(tag)) {
              return new ArticleListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_10_fragment is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/home_1_fragment_0".equals(tag)) {
              return new Home1FragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_1_fragment is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/home_1_item_0".equals(tag)) {
              return new HomeBannerCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_1_item is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/home_2_fragment_0".equals(tag)) {
              return new Home2FragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_2_fragment is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/home_2_header_item_0".equals(tag)) {
              // Indexes 17, 23 and 27 each use a different HomeCardBinding class (Impl2, Impl3 and
              // Impl). Changing one class name here affects only its own layout.
              return new HomeCardBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_2_header_item is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/home_2_item_0".equals(tag)) {
              return new HomeCardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_2_item is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout/home_3_fragment_0".equals(tag)) {
              return new HomeFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_3_fragment is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/home_3_header_item_0".equals(tag)) {
              return new ActionCardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_3_header_item is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/home_3_item_0".equals(tag)) {
              return new HomeItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_3_item is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/home_4_fragment_0".equals(tag)) {
              return new HomeAlternateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_4_fragment is invalid. Received: " + tag);
          }
          case 23: {
            if ("layout/home_4_item_0".equals(tag)) {
              return new HomeCardBindingImpl3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_4_item is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/home_5_fragment_0".equals(tag)) {
              return new HomeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_5_fragment is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/home_5_item_0".equals(tag)) {
              return new HomeItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_5_item is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/home_6_fragment_0".equals(tag)) {
              return new HomeFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_6_fragment is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/home_6_header_item_0".equals(tag)) {
              return new HomeCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_6_header_item is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/home_6_item_0".equals(tag)) {
              return new HomeTextCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_6_item is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/home_7_fragment_0".equals(tag)) {
              return new HomeWithMetaBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_7_fragment is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/home_7_item_0".equals(tag)) {
              return new HomeImageCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_7_item is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/home_8_fragment_0".equals(tag)) {
              return new HomeFullBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_8_fragment is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/home_8_item_0".equals(tag)) {
              return new ElevatedCardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_8_item is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/home_9_fragment_0".equals(tag)) {
              return new HomeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_9_fragment is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/home_9_item_0".equals(tag)) {
              return new HomeCardBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_9_item is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/home_common_article_0".equals(tag)) {
              // The four home_common layouts at indexes 35, 38, 39 and 40 each map to a different
              // Compose binding class, so they cannot be merged into one case.
              return new ComposeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_article is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/home_common_barcode_card_item_0".equals(tag)) {
              return new PrireLioBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_barcode_card_item is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/home_common_barcode_card_login_item_0".equals(tag)) {
              return new PointActionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_barcode_card_login_item is invalid. Received: " + tag);
          }
          case 38: {
            if ("layout/home_common_brand_group_0".equals(tag)) {
              return new ComposeBindingImpl2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_brand_group is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/home_common_header_0".equals(tag)) {
              return new ComposeAltBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_header is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/home_common_pick_up_article_0".equals(tag)) {
              return new ComposeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_pick_up_article is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/home_common_point_item_0".equals(tag)) {
              // Binding is built here from the mapped views of the layout
              Object[] bindings = PointBadgeBinding.mapViews(bindingComponent, view, 4, PointBadgeBinding.sViewsWithIds);
              MaterialCardView cardView = (MaterialCardView) bindings[0];
              MaterialTextView secondText = (MaterialTextView) bindings[2];
              MaterialTextView thirdText = (MaterialTextView) bindings[3];
              MaterialTextView firstText = (MaterialTextView) bindings[1];
              // The constructor receives only slot 0 and slot 1, which are the card and the first
              // text.
              PointBadgeBinding binding = new PointBadgeBinding(bindingComponent, view, cardView, firstText);
              binding.mDirtyFlags = -1L;
              // Both views passed to the constructor have their plain tags cleared, matching the
              // single clear in case 6.
              binding.card.setTag(null);
              binding.badgeText.setTag(null);
              // setTag(null) above clears only the plain slot, so this keyed tag is unaffected by
              // it. It stays in place for lookups through DataBindingUtil.getBinding.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for home_common_point_item is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/home_common_shop_branch_banner_item_0".equals(tag)) {
              return new ShopBranchBannerCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_shop_branch_banner_item is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/home_common_top_banners_item_0".equals(tag)) {
              return new TopBannersBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_common_top_banners_item is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/message_item_0".equals(tag)) {
              return new MessageItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
          }
          case 45: {
            if ("layout/messages_fragment_0".equals(tag)) {
              return new MessagesFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for messages_fragment is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/profile_register_activity_0".equals(tag)) {
              return new ToolbarBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for profile_register_activity is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/shop_item_0".equals(tag)) {
              return new ShopItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shop_item is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/shop_map_fragment_0".equals(tag)) {
              return new ShopMapBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shop_map_fragment is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/shop_map_item_0".equals(tag)) {
              // Binding is built here from the mapped views of the layout
              Object[] bindings = ShopCardBindingImpl.mapViews(bindingComponent, view, 4, null);
              MaterialCardView cardView = (MaterialCardView) bindings[0];
              TextView secondaryText = (TextView) bindings[3];
              ImageView imageView = (ImageView) bindings[1];
              TextView primaryText = (TextView) bindings[2];
              // The arguments follow the constructor's order: slot 0, then slot 3, then slot 1,
              // then slot 2. Matching them to the slot order instead would hand views to the wrong
              // parameters, and where the types differ the call would not compile.
              ShopCardBindingImpl binding = new ShopCardBindingImpl(bindingComponent, view, cardView, secondaryText, imageView, primaryText);
              binding.mDirtyFlags = -1L;
              // All four views handed to the constructor have their plain tags cleared through the
              // binding's fields before registration.
              binding.card.setTag(null);
              binding.distance.setTag(null);
              binding.image.setTag(null);
              binding.name.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              // As in cases 6 and 41, invalidateAll runs last, after the flags and the keyed tag
              // are set.
              binding.invalidateAll();
              return binding;
            }
            throw new IllegalArgumentException("The tag for shop_map_item is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/shop_pager_fragment_0".equals(tag)) {
              return new TabPagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shop_pager_fragment is invalid. Received: " + tag);
          }
        }
        // Falling out of the switch gives null, the same result as an unmapped layout id.
        return null;
      }
      // Only indexes 51 to 56 reach this block, so its cases need only cover that range.
      if(group == 1) {
        switch(localizedLayoutId) {
          case 51: {
            if ("layout/shopify_web_view_fragment_0".equals(tag)) {
              // Both web view layouts, at indexes 51 and 54, have their own binding classes:
              // WebViewBindingImpl here and WebPageBinding in case 54.
              return new WebViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shopify_web_view_fragment is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/shops_fragment_0".equals(tag)) {
              return new ShopsFragmentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for shops_fragment is invalid. Received: " + tag);
          }
          case 53: {
            if ("layout/social_plus_profile_register_activity_0".equals(tag)) {
              // Both profile-register layouts use toolbar bindings, but different classes:
              // ToolbarBinding3 at index 46 and ToolbarBindingImpl here.
              return new ToolbarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for social_plus_profile_register_activity is invalid. Received: " + tag);
          }
          case 54: {
            if ("layout/brarizo_webview_fragment_0".equals(tag)) {
              return new WebPageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for brarizo_webview_fragment is invalid. Received: " + tag);
          }
          case 55: {
            if ("layout/template_activity_0".equals(tag)) {
              // template_activity is bound by MainActivityBinding, which is another case where the
              // class name does not follow the layout name.
              return new MainActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for template_activity is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/web_activity_0".equals(tag)) {
              return new ToolbarTitleBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
          }
        }
        // Falling out here gives null, just as the first block does.
        return null;
      }
    }
    // Reached for any id not in the table. A null result lets a mapper listed by
    // collectDependencies handle the layout instead.
    return null;
  }

  /**
   * The overload for a layout with several root views. For a known layout it checks only the first
   * view's tag, and it returns null in every case where it does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before the table or any tag is read, so views[0] below always
    // exists.
    if(views.length == 0) {
      return null;
    }
    // Unmapped ids give 0 here too and skip the tag check.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root view has no tag throws here, just as the single-view
        // overload does.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a mapped layout with a tag and an unmapped layout reach this null.
    return null;
  }

  /**
   * Turns a root tag ("layout/<name>_0") into the R.layout id of one of this module's layouts, or 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // 7 is the length of "layout/", so the last underscore must come at or after the first
    // character of the name. "layout/shop_item" passes because its underscore is at index 11.
    // "layout/abc" gives -1 and returns 0, and so does any tag without the "layout/" prefix.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      return 0;
    }
    try {
      // The layout name is cut between the prefix and the last underscore, so "layout/shop_item_0"
      // has its last underscore at index 16 and yields substring(7, 16) = "shop_item". That name
      // is looked up as a public static field of R.layout, and getInt(null) reads it without an
      // instance.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // A field found by reflection still returns 0 unless its id is in the table, so only the 56
      // layouts handled by getDataBinder produce a nonzero result.
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The bindings here set their variables through their own setters, with no BR ids to name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Null is returned for every localId, whatever its value.
    return null;
  }
}
