/*
 * Turns an Android layout resource id plus the tag on an inflated root view into the matching data
 * binding object, and answers the reverse and name lookups the data binding library asks of a
 * mapper. getDataBinder first maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small
 * local code from 1 to 30, then compares the view's tag against the exact strings of that layout's
 * variants (plain, large, xlarge) and constructs the class for the variant that matched.
 * getLayoutId runs the other way, from a tag string back to the resource id, through
 * InnerLayoutIdLookup, while convertBrIdToString maps small property ids to names through
 * InnerBrLookup. All lookup tables are static, filled once in static initializers and only read
 * afterwards. The layout table, the tag switch and the reverse tag map must stay in agreement,
 * because each covers the same layouts and tag strings.
 */
package com.garbedor.pasalapagina;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.databinding.ActivityLoginBindingImpl;
import com.garbedor.pasalapagina.databinding.ActivityLoginBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.ActivityLoginBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.ActivityNotificationsBindingImpl;
import com.garbedor.pasalapagina.databinding.ActivityPlppdfReaderBindingImpl;
import com.garbedor.pasalapagina.databinding.ActivityPlppdfThumbnailsBindingImpl;
import com.garbedor.pasalapagina.databinding.ActivityRegisterBindingImpl;
import com.garbedor.pasalapagina.databinding.ActivityRegisterBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.ActivitySplashBindingImpl;
import com.garbedor.pasalapagina.databinding.DialogRateBindingImpl;
import com.garbedor.pasalapagina.databinding.DialogUpdateBindingImpl;
import com.garbedor.pasalapagina.databinding.ExclusivePublicationIssueThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.ExclusivePublicationIssueThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.ExclusivePublicationIssueThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.FragmentContactBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentExclusiveJournalsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentExclusivePublicationIssuesBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentMyPublicationsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationDetailsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationDetailsBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationDetailsBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationHistoryBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationsHolderBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationsSearchResultsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentPublicationsTabsBindingImpl;
import com.garbedor.pasalapagina.databinding.FragmentShareQrCodeBindingImpl;
import com.garbedor.pasalapagina.databinding.FreemiumChronometerBindingImpl;
import com.garbedor.pasalapagina.databinding.IncludeContactItemBindingImpl;
import com.garbedor.pasalapagina.databinding.MyPublicationThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.MyPublicationThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.MyPublicationThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.NextPublicationThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.NextPublicationThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.NextPublicationThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.PlpPdfThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.PlpPdfThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.PlpPdfThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.PublicationHistoryIssueThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.PublicationHistoryIssueThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.PublicationHistoryIssueThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.PublicationHistoryItemBindingImpl;
import com.garbedor.pasalapagina.databinding.PublicationThumbItemBindingImpl;
import com.garbedor.pasalapagina.databinding.PublicationThumbItemBindingLargeImpl;
import com.garbedor.pasalapagina.databinding.PublicationThumbItemBindingXlargeImpl;
import com.garbedor.pasalapagina.databinding.TigoPublicationsOptionsBindingImpl;
import com.garbedor.pasalapagina.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding library can ask this class which binding to build
 * for a layout, which layout a tag belongs to, and which name a property id has.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run densely from 1 to 30, one per layout, and serve as the switch keys in
   * getDataBinder; 0 is never used because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of these layouts", so any new code must be unique and
   * positive.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 2;

  private static final int LAYOUT_ACTIVITYPLPPDFREADER = 3;

  private static final int LAYOUT_ACTIVITYPLPPDFTHUMBNAILS = 4;

  private static final int LAYOUT_ACTIVITYREGISTER = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_DIALOGRATE = 7;

  private static final int LAYOUT_DIALOGUPDATE = 8;

  private static final int LAYOUT_EXCLUSIVEPUBLICATIONISSUETHUMBITEM = 9;

  private static final int LAYOUT_FRAGMENTCONTACT = 10;

  private static final int LAYOUT_FRAGMENTEXCLUSIVEJOURNALS = 11;

  private static final int LAYOUT_FRAGMENTEXCLUSIVEPUBLICATIONISSUES = 12;

  private static final int LAYOUT_FRAGMENTMYPUBLICATIONS = 13;

  private static final int LAYOUT_FRAGMENTPUBLICATIONDETAILS = 14;

  private static final int LAYOUT_FRAGMENTPUBLICATIONHISTORY = 15;

  private static final int LAYOUT_FRAGMENTPUBLICATIONS = 16;

  private static final int LAYOUT_FRAGMENTPUBLICATIONSHOLDER = 17;

  private static final int LAYOUT_FRAGMENTPUBLICATIONSSEARCHRESULTS = 18;

  private static final int LAYOUT_FRAGMENTPUBLICATIONSTABS = 19;

  private static final int LAYOUT_FRAGMENTSHAREQRCODE = 20;

  private static final int LAYOUT_FREEMIUMCHRONOMETER = 21;

  private static final int LAYOUT_INCLUDECONTACTITEM = 22;

  private static final int LAYOUT_MYPUBLICATIONTHUMBITEM = 23;

  private static final int LAYOUT_NEXTPUBLICATIONTHUMBITEM = 24;

  private static final int LAYOUT_PLPPDFTHUMBITEM = 25;

  private static final int LAYOUT_PUBLICATIONHISTORYISSUETHUMBITEM = 26;

  private static final int LAYOUT_PUBLICATIONHISTORYITEM = 27;

  private static final int LAYOUT_PUBLICATIONTHUMBITEM = 28;

  private static final int LAYOUT_TIGOPUBLICATIONSOPTIONS = 29;

  private static final int LAYOUT_TOOLBAR = 30;

  /**
   * Maps R.layout resource ids to the local codes above; the initial capacity of 30 equals the
   * number of layouts registered below, so the array holds them all without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each of the 30 layouts is registered exactly once; insertion order does not matter since
    // SparseIntArray keeps its keys sorted for binary search, and a layout missing here can never
    // reach its switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plppdf_reader, LAYOUT_ACTIVITYPLPPDFREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plppdf_thumbnails, LAYOUT_ACTIVITYPLPPDFTHUMBNAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate, LAYOUT_DIALOGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exclusive_publication_issue_thumb_item, LAYOUT_EXCLUSIVEPUBLICATIONISSUETHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exclusive_journals, LAYOUT_FRAGMENTEXCLUSIVEJOURNALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exclusive_publication_issues, LAYOUT_FRAGMENTEXCLUSIVEPUBLICATIONISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_publications, LAYOUT_FRAGMENTMYPUBLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publication_details, LAYOUT_FRAGMENTPUBLICATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publication_history, LAYOUT_FRAGMENTPUBLICATIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publications, LAYOUT_FRAGMENTPUBLICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publications_holder, LAYOUT_FRAGMENTPUBLICATIONSHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publications_search_results, LAYOUT_FRAGMENTPUBLICATIONSSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publications_tabs, LAYOUT_FRAGMENTPUBLICATIONSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_qr_code, LAYOUT_FRAGMENTSHAREQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freemium_chronometer, LAYOUT_FREEMIUMCHRONOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_contact_item, LAYOUT_INCLUDECONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_publication_thumb_item, LAYOUT_MYPUBLICATIONTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_publication_thumb_item, LAYOUT_NEXTPUBLICATIONTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plp_pdf_thumb_item, LAYOUT_PLPPDFTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publication_history_issue_thumb_item, LAYOUT_PUBLICATIONHISTORYISSUETHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publication_history_item, LAYOUT_PUBLICATIONHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publication_thumb_item, LAYOUT_PUBLICATIONTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tigo_publications_options, LAYOUT_TIGOPUBLICATIONSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for one root view: an unknown layoutId yields null, a known layout with no
   * tag throws RuntimeException, a known layout whose tag matches none of its variants throws
   * IllegalArgumentException naming the received tag, and otherwise a new binding object is
   * returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the local code, for example R.layout.toolbar gives 30 and
    // R.layout.activity_register gives 5; an id not put into the table gives 0, which skips the
    // whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the string stored on the inflated root, such as
      // "layout-large/activity_login_0"; it is needed because one R.layout id can resolve at run
      // time to different resource folders depending on the device's screen size, and each folder
      // has its own binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout inflated without its tag cannot be told apart from its variants, so the
        // method fails loudly here rather than guess a class.
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 30 has a case, and every case either returns or throws, so control
      // only leaves the switch without a result when the code is not in that range, which the
      // check above already rules out.
      switch(localizedLayoutId) {
        // activity_login has three variants; a tag of "layout-xlarge/activity_login_0" yields
        // ActivityLoginBindingXlargeImpl, "layout-large/activity_login_0" yields the Large class,
        // and "layout/activity_login_0" the plain one. Because the tests use exact string equality
        // on distinct strings, the order of the three checks does not change which class is
        // chosen.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout-xlarge/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingXlargeImpl(component, view);
          }
          if ("layout-large/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingLargeImpl(component, view);
          }
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // Reached when the tag is present but is not one of this layout's variant strings, for
          // example a tag belonging to a different layout; the message carries the received tag
          // for diagnosis.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Layouts with only a plain variant accept exactly one tag; a tag from any large or xlarge
        // folder for them falls through to the exception.
        case  LAYOUT_ACTIVITYNOTIFICATIONS: {
          if ("layout/activity_notifications_0".equals(tag)) {
            return new ActivityNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLPPDFREADER: {
          if ("layout/activity_plppdf_reader_0".equals(tag)) {
            return new ActivityPlppdfReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plppdf_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLPPDFTHUMBNAILS: {
          if ("layout/activity_plppdf_thumbnails_0".equals(tag)) {
            return new ActivityPlppdfThumbnailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plppdf_thumbnails is invalid. Received: " + tag);
        }
        // activity_register has only plain and large variants, so
        // "layout-xlarge/activity_register_0" is rejected here even though the other two are
        // accepted.
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout-large/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingLargeImpl(component, view);
          }
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATE: {
          if ("layout/dialog_rate_0".equals(tag)) {
            return new DialogRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new DialogUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        // The variant checks appear in a different order than for activity_login, which has no
        // effect because at most one exact string can match.
        case  LAYOUT_EXCLUSIVEPUBLICATIONISSUETHUMBITEM: {
          if ("layout/exclusive_publication_issue_thumb_item_0".equals(tag)) {
            return new ExclusivePublicationIssueThumbItemBindingImpl(component, view);
          }
          if ("layout-large/exclusive_publication_issue_thumb_item_0".equals(tag)) {
            return new ExclusivePublicationIssueThumbItemBindingLargeImpl(component, view);
          }
          if ("layout-xlarge/exclusive_publication_issue_thumb_item_0".equals(tag)) {
            return new ExclusivePublicationIssueThumbItemBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exclusive_publication_issue_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXCLUSIVEJOURNALS: {
          if ("layout/fragment_exclusive_journals_0".equals(tag)) {
            return new FragmentExclusiveJournalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exclusive_journals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXCLUSIVEPUBLICATIONISSUES: {
          if ("layout/fragment_exclusive_publication_issues_0".equals(tag)) {
            return new FragmentExclusivePublicationIssuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exclusive_publication_issues is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPUBLICATIONS: {
          if ("layout/fragment_my_publications_0".equals(tag)) {
            return new FragmentMyPublicationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_publications is invalid. Received: " + tag);
        }
        // fragment_publication_details accepts three tags, each mapped to its own class: xlarge,
        // plain and large.
        case  LAYOUT_FRAGMENTPUBLICATIONDETAILS: {
          if ("layout-xlarge/fragment_publication_details_0".equals(tag)) {
            return new FragmentPublicationDetailsBindingXlargeImpl(component, view);
          }
          if ("layout/fragment_publication_details_0".equals(tag)) {
            return new FragmentPublicationDetailsBindingImpl(component, view);
          }
          if ("layout-large/fragment_publication_details_0".equals(tag)) {
            return new FragmentPublicationDetailsBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publication_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICATIONHISTORY: {
          if ("layout/fragment_publication_history_0".equals(tag)) {
            return new FragmentPublicationHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publication_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICATIONS: {
          if ("layout/fragment_publications_0".equals(tag)) {
            return new FragmentPublicationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICATIONSHOLDER: {
          if ("layout/fragment_publications_holder_0".equals(tag)) {
            return new FragmentPublicationsHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publications_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICATIONSSEARCHRESULTS: {
          if ("layout/fragment_publications_search_results_0".equals(tag)) {
            return new FragmentPublicationsSearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publications_search_results is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICATIONSTABS: {
          if ("layout/fragment_publications_tabs_0".equals(tag)) {
            return new FragmentPublicationsTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publications_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREQRCODE: {
          if ("layout/fragment_share_qr_code_0".equals(tag)) {
            return new FragmentShareQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FREEMIUMCHRONOMETER: {
          if ("layout/freemium_chronometer_0".equals(tag)) {
            return new FreemiumChronometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for freemium_chronometer is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECONTACTITEM: {
          if ("layout/include_contact_item_0".equals(tag)) {
            return new IncludeContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_contact_item is invalid. Received: " + tag);
        }
        // my_publication_thumb_item and the thumbnail layouts after it each accept the same three
        // folder variants and build a distinct class per variant.
        case  LAYOUT_MYPUBLICATIONTHUMBITEM: {
          if ("layout/my_publication_thumb_item_0".equals(tag)) {
            return new MyPublicationThumbItemBindingImpl(component, view);
          }
          if ("layout-xlarge/my_publication_thumb_item_0".equals(tag)) {
            return new MyPublicationThumbItemBindingXlargeImpl(component, view);
          }
          if ("layout-large/my_publication_thumb_item_0".equals(tag)) {
            return new MyPublicationThumbItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_publication_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTPUBLICATIONTHUMBITEM: {
          if ("layout-xlarge/next_publication_thumb_item_0".equals(tag)) {
            return new NextPublicationThumbItemBindingXlargeImpl(component, view);
          }
          if ("layout-large/next_publication_thumb_item_0".equals(tag)) {
            return new NextPublicationThumbItemBindingLargeImpl(component, view);
          }
          if ("layout/next_publication_thumb_item_0".equals(tag)) {
            return new NextPublicationThumbItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_publication_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLPPDFTHUMBITEM: {
          if ("layout/plp_pdf_thumb_item_0".equals(tag)) {
            return new PlpPdfThumbItemBindingImpl(component, view);
          }
          if ("layout-large/plp_pdf_thumb_item_0".equals(tag)) {
            return new PlpPdfThumbItemBindingLargeImpl(component, view);
          }
          if ("layout-xlarge/plp_pdf_thumb_item_0".equals(tag)) {
            return new PlpPdfThumbItemBindingXlargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plp_pdf_thumb_item is invalid. Received: " + tag);
        }
        // As in the other three-variant cases, the tag's folder prefix alone selects between the
        // plain, large and xlarge classes.
        case  LAYOUT_PUBLICATIONHISTORYISSUETHUMBITEM: {
          if ("layout/publication_history_issue_thumb_item_0".equals(tag)) {
            return new PublicationHistoryIssueThumbItemBindingImpl(component, view);
          }
          if ("layout-xlarge/publication_history_issue_thumb_item_0".equals(tag)) {
            return new PublicationHistoryIssueThumbItemBindingXlargeImpl(component, view);
          }
          if ("layout-large/publication_history_issue_thumb_item_0".equals(tag)) {
            return new PublicationHistoryIssueThumbItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publication_history_issue_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICATIONHISTORYITEM: {
          if ("layout/publication_history_item_0".equals(tag)) {
            return new PublicationHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publication_history_item is invalid. Received: " + tag);
        }
        // publication_thumb_item tests xlarge first, then plain, then large; the tag must match
        // one of them exactly or the exception follows.
        case  LAYOUT_PUBLICATIONTHUMBITEM: {
          if ("layout-xlarge/publication_thumb_item_0".equals(tag)) {
            return new PublicationThumbItemBindingXlargeImpl(component, view);
          }
          if ("layout/publication_thumb_item_0".equals(tag)) {
            return new PublicationThumbItemBindingImpl(component, view);
          }
          if ("layout-large/publication_thumb_item_0".equals(tag)) {
            return new PublicationThumbItemBindingLargeImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publication_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIGOPUBLICATIONSOPTIONS: {
          if ("layout/tigo_publications_options_0".equals(tag)) {
            return new TigoPublicationsOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tigo_publications_options is invalid. Received: " + tag);
        }
        // toolbar, code 30, is the highest local code and accepts only the plain variant tag.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the lookup returned 0, meaning the resource id is not one of the 30
    // registered layouts.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. A null or empty array gives null; for a
   * registered layout the first view must carry a tag or RuntimeException is thrown. No case here
   * constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, returning 0 for a null tag or one not in
   * the table. All variant tags of a layout resolve to the same id, so
   * "layout-large/activity_register_0" and "layout/activity_register_0" both give
   * R.layout.activity_register.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is held as an Integer and checked for null before returning, because unboxing a
    // missing entry directly into int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a local property id, for example 4 gives "controller";
   * SparseArray.get returns null for an absent key, so any id outside 0 to 11 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the one other mapper this one relies on, the base adapters mapper from the data
   * binding library, so layouts and ids that mapper knows about are handled there; the list
   * capacity of 1 matches the single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table; under Java's class initialization rules its static
   * block runs only when sKeys is first accessed, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 matches the dense ids 0 through 11 registered below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0, "_all", is the entry the data binding library uses to mean that every property of a
      // bound object has changed, so it is kept alongside the named properties.
      sKeys.put(0, "_all");
      sKeys.put(1, "contactIcon");
      sKeys.put(2, "contactInfo");
      sKeys.put(3, "contactInfoLabel");
      sKeys.put(4, "controller");
      sKeys.put(5, "issue");
      sKeys.put(6, "pageID");
      sKeys.put(7, "publication");
      sKeys.put(8, "publicationsLoaded");
      sKeys.put(9, "qrCode");
      sKeys.put(10, "type");
      sKeys.put(11, "year");
    }
  }

  /**
   * Holder class for the tag-to-layout-id table read by getLayoutId, initialized on first access
   * like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 47 equals the number of tags below; HashMap rounds it up to a table of 64
     * with a resize threshold of 48 at the default load factor of 0.75, so all 47 entries fit
     * without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Keys must be exactly the tag strings that getDataBinder compares against, one per variant
      // folder; adding a variant means adding its tag both here and in the matching switch case,
      // or getLayoutId and getDataBinder will disagree about it.
      sKeys.put("layout-xlarge/activity_login_0", R.layout.activity_login);
      sKeys.put("layout-large/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_plppdf_reader_0", R.layout.activity_plppdf_reader);
      sKeys.put("layout/activity_plppdf_thumbnails_0", R.layout.activity_plppdf_thumbnails);
      sKeys.put("layout-large/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_rate_0", R.layout.dialog_rate);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/exclusive_publication_issue_thumb_item_0", R.layout.exclusive_publication_issue_thumb_item);
      sKeys.put("layout-large/exclusive_publication_issue_thumb_item_0", R.layout.exclusive_publication_issue_thumb_item);
      sKeys.put("layout-xlarge/exclusive_publication_issue_thumb_item_0", R.layout.exclusive_publication_issue_thumb_item);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_exclusive_journals_0", R.layout.fragment_exclusive_journals);
      sKeys.put("layout/fragment_exclusive_publication_issues_0", R.layout.fragment_exclusive_publication_issues);
      sKeys.put("layout/fragment_my_publications_0", R.layout.fragment_my_publications);
      sKeys.put("layout-xlarge/fragment_publication_details_0", R.layout.fragment_publication_details);
      sKeys.put("layout/fragment_publication_details_0", R.layout.fragment_publication_details);
      sKeys.put("layout-large/fragment_publication_details_0", R.layout.fragment_publication_details);
      sKeys.put("layout/fragment_publication_history_0", R.layout.fragment_publication_history);
      sKeys.put("layout/fragment_publications_0", R.layout.fragment_publications);
      sKeys.put("layout/fragment_publications_holder_0", R.layout.fragment_publications_holder);
      sKeys.put("layout/fragment_publications_search_results_0", R.layout.fragment_publications_search_results);
      sKeys.put("layout/fragment_publications_tabs_0", R.layout.fragment_publications_tabs);
      sKeys.put("layout/fragment_share_qr_code_0", R.layout.fragment_share_qr_code);
      sKeys.put("layout/freemium_chronometer_0", R.layout.freemium_chronometer);
      sKeys.put("layout/include_contact_item_0", R.layout.include_contact_item);
      sKeys.put("layout/my_publication_thumb_item_0", R.layout.my_publication_thumb_item);
      sKeys.put("layout-xlarge/my_publication_thumb_item_0", R.layout.my_publication_thumb_item);
      sKeys.put("layout-large/my_publication_thumb_item_0", R.layout.my_publication_thumb_item);
      sKeys.put("layout-xlarge/next_publication_thumb_item_0", R.layout.next_publication_thumb_item);
      sKeys.put("layout-large/next_publication_thumb_item_0", R.layout.next_publication_thumb_item);
      sKeys.put("layout/next_publication_thumb_item_0", R.layout.next_publication_thumb_item);
      sKeys.put("layout/plp_pdf_thumb_item_0", R.layout.plp_pdf_thumb_item);
      sKeys.put("layout-large/plp_pdf_thumb_item_0", R.layout.plp_pdf_thumb_item);
      sKeys.put("layout-xlarge/plp_pdf_thumb_item_0", R.layout.plp_pdf_thumb_item);
      sKeys.put("layout/publication_history_issue_thumb_item_0", R.layout.publication_history_issue_thumb_item);
      sKeys.put("layout-xlarge/publication_history_issue_thumb_item_0", R.layout.publication_history_issue_thumb_item);
      sKeys.put("layout-large/publication_history_issue_thumb_item_0", R.layout.publication_history_issue_thumb_item);
      sKeys.put("layout/publication_history_item_0", R.layout.publication_history_item);
      // As with the other multi-variant layouts, the xlarge, plain and large tags of
      // publication_thumb_item all map to the same resource id.
      sKeys.put("layout-xlarge/publication_thumb_item_0", R.layout.publication_thumb_item);
      sKeys.put("layout/publication_thumb_item_0", R.layout.publication_thumb_item);
      sKeys.put("layout-large/publication_thumb_item_0", R.layout.publication_thumb_item);
      sKeys.put("layout/tigo_publications_options_0", R.layout.tigo_publications_options);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
