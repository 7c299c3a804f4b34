/*
 * Extension functions on PLPDrawerActivityImpl run the navigation drawer of its host activity:
 * they bind the toolbar, drawer and header views, react to lifecycle calls and messages, and set
 * the header and menu for the account state. setup must run first, because every header and menu
 * helper reads headerView and navigationView, which bindElements assigns. setupQR builds a chain
 * from a scanned or stored QR sharing token, through server validation, to a sponsored membership,
 * a registered login and a reopened publications view. checkForActiveMembership checks the stored
 * membership against the server, or against its expiry date when offline, and falls back to a
 * freemium account when none is left. State is shared through the delegate's fields user,
 * headerView, navigationView and subscriptions.
 */
package com.garbedor.pasalapagina.controllers.delegation

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle

import com.afollestad.materialdialogs.MaterialDialog
import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.components.activities.delegate.PLPDrawerActivityImpl
import com.garbedor.pasalapagina.components.fragments.PublicationsHolderFragment
import com.garbedor.pasalapagina.enums.PLPPublicationTypes
import com.garbedor.pasalapagina.enums.PLPResponseStatus
import com.garbedor.pasalapagina.prefereces.MembershipSharingPreferences
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.utils.MaterialUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.utils.extensions.checkIfMembershipSharedWithFreemium
import com.garbedor.pasalapagina.utils.extensions.getMembershipSharedWithFreemium
import com.garbedor.pasalapagina.utils.extensions.getUserInfo
import com.garbedor.pasalapagina.utils.extensions.getUserProfileInfo
import com.garbedor.pasalapagina.utils.extensions.initFragmentActivity
import com.garbedor.pasalapagina.utils.extensions.isSharedMembership
import com.garbedor.pasalapagina.utils.extensions.isUserFreemium
import com.garbedor.pasalapagina.utils.extensions.isUserLogged
import com.garbedor.pasalapagina.utils.extensions.isUserRegisteredFreemium
import com.garbedor.pasalapagina.utils.extensions.plusAssign
import com.garbedor.pasalapagina.utils.extensions.recoverSharedMembership
import com.garbedor.pasalapagina.utils.extensions.registerUserLogin
import com.garbedor.pasalapagina.utils.extensions.setupUserMembershipSponsor
import com.garbedor.pasalapagina.utils.extensions.shareMembershipTokenForFreemium
import com.garbedor.pasalapagina.utils.extensions.showLoginAdPopup
import com.garbedor.pasalapagina.utils.extensions.startSharedMembership
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.PLPCountdownMessage
import com.garbedor.pasalapagina.vos.PLPMembershipExpiredMessage
import com.garbedor.pasalapagina.vos.PLPMembershipInfo
import com.garbedor.pasalapagina.vos.PLPQRMembershipSharing
import com.garbedor.pasalapagina.vos.deserializers.PLPQRMembershipSharingDeserializer
import com.garbedor.qr.RXQR
import com.garbedor.qr.converters.QRJSONToModelConverter
import com.github.salomonbrys.kodein.android.appKodein
import com.google.gson.GsonBuilder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.Period

/**
 * View component bindings, behaviors and conditionals for the drawer layout of the
 * activity handled by PLPDrawerActivityImpl.
 */

fun PLPDrawerActivityImpl.setup(savedInstanceState: Bundle?): Unit = with(activity) {
  // Injection runs before every other step in setup.
  injector.inject(appKodein())
  // The user is cached on the delegate, and setupQR and setupMembership read this copy instead of
  // calling getUserInfo again.
  this@setup.user = getUserInfo()
  bindElements(savedInstanceState)
  checkForCancelDownload()
  setupDrawerLayout()
  // Only the first matching branch runs, so the order of the checks decides the state when several
  // are true; if none match, the drawer keeps its layout defaults.
  when {
    isUserFreemium() -> setupUnregisteredFreemium()
    isUserRegisteredFreemium() -> setupFreemium()
    isSharedMembership() -> setupSharedMembership(enable = true)
    isUserLogged() -> setupMembership()
  }
}

fun PLPDrawerActivityImpl.handleOnResume() {
  checkForOptionToOpen(
      activity.intent
  )
  // A registered freemium header is rebuilt on each resume, which reloads the user name and the
  // remaining time; setupQR also builds a new chain on each resume.
  if (activity.isUserRegisteredFreemium()) {
    setupFreemium()
  }
  setupQR()
}

fun PLPDrawerActivityImpl.handleOnPause()
{

}

fun PLPDrawerActivityImpl.handleOnDestroy(): Unit {
  // This ends the subscriptions collected with +=, such as the membership check in
  // checkForActiveMembership.
  this.subscriptions.dispose()
}

fun PLPDrawerActivityImpl.handleOnNewIntent(intent: Intent): Unit =
    with(activity) {
      // The intent is replaced first, because checkForCancelDownload reads its extra from
      // activity.intent.
      this.intent = intent
      this@handleOnNewIntent.checkForOptionToOpen(
          intent
      )
      checkForCancelDownload()
    }

/**
 * Passing enable = false shows the countdown again, and the refresh fills it in before the expiry
 * dialog appears.
 */
fun PLPDrawerActivityImpl.handleOnMembershipExpirationMessage(message: PLPMembershipExpiredMessage): Unit = with(activity) {
  setupSharedMembership(enable = false)
  updateFreemiumCountDown()
  MaterialUtils.showSharedMembershipExpiredDialog(this)
}

fun PLPDrawerActivityImpl.handleOnCountdownMessage(countdownMessage: PLPCountdownMessage): Unit = with(activity) {
  freemiumChronometerTextView.text = countdownMessage.formattedTime
}

private fun PLPDrawerActivityImpl.bindElements(savedInstanceState: Bundle?): Unit =
    with(activity) {
      toolbar = findViewById(R.id.toolbar)
      drawerLayout = findViewById(R.id.drawer_layout)
      navigationView = findViewById(R.id.navigation_view)
      try {
        fragmentContainer = findViewById(R.id.container_view_pager)
      } catch (e: Exception) {
        // the layout may have no usable fragment container
      }
      // The first header view holds the greeting and the freemium countdown that the helpers below
      // look up.
      headerView = navigationView.getHeaderView(0)
      freemiumChronometerTextView = headerView.findViewById<TextView>(R.id.freemium_countdown_value)
      setSupportActionBar(toolbar)
      supportActionBar?.setDisplayShowTitleEnabled(false)
      // The publications fragment is only created when a container was found; the supplier's !!
      // holds because the fragment is assigned on the line just above.
      fragmentContainer?.let {
        publicationsHolderFragment = PublicationsHolderFragment.newInstance(PLPPublicationTypes.CURRENT)
        initFragmentActivity(
            it,
            savedInstanceState,
            intent,
            { publicationsHolderFragment!! },
            defaultTag = PublicationsHolderFragment.TAG,
            fragments = emptyMap()
        )
      }
    }

private fun PLPDrawerActivityImpl.checkForCancelDownload(): Unit =
    with(activity) {
      // -1 means the extra is absent; an extra of 7 calls cancelDownload(this, 7).
      val cancelDownloadId = intent.getIntExtra("CANCEL_DOWNLOAD_EXTRA", -1)
      if (cancelDownloadId != -1) {
        PLPUtils.cancelDownload(this, cancelDownloadId)
      }
    }

private fun PLPDrawerActivityImpl.setupDrawerLayout(): Unit =
    with(activity) {
      val drawerToggle = object : ActionBarDrawerToggle(
          this,
          drawerLayout,
          toolbar,
          R.string.app_name,
          R.string.app_name
      ) {
        override fun onDrawerOpened(drawerView: View) {
          super.onDrawerOpened(drawerView)
          if (activity.isUserRegisteredFreemium()) {
            with(UserPreferences(baseContext)) {
              val localDate = LocalDate()
              // The stored day defaults to today, so when the key is absent the comparison below
              // is false and nothing is written. If the stored day is yesterday, the first open
              // today writes today's date and refreshes the countdown, and later opens on the same
              // day skip it.
              val dayForView = Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.parseLocalDate(this.getString("freemiumDayForView", Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.print(localDate)))
              if (localDate > dayForView) {
                this.put("freemiumDayForView", Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.print(localDate))
                updateFreemiumCountDown()
              }
            }
          }
        }
      }
      drawerLayout.let {
        it.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
      }
      // The delegate itself handles drawer menu selections.
      navigationView.setNavigationItemSelectedListener(this@setupDrawerLayout)
    }

fun PLPDrawerActivityImpl.setupQR(): Unit = with(activity) {
  // The custom deserializer lets QRJSONToModelConverter turn the scanned JSON into
  // PLPQRMembershipSharing.
  val gson = GsonBuilder().registerTypeAdapter(PLPQRMembershipSharing::class.java, PLPQRMembershipSharingDeserializer()).create()
  val qrValidationDialog = MaterialDialog.Builder(this)
      .title(R.string.qr_validation_dialog_title)
      .cancelable(false)
      .content(R.string.qr_validation_dialog_content)
      .progress(true, 0)
      .build()
  val membershipSharingPreferences = MembershipSharingPreferences(this)
  var observable: Observable<PLPQRMembershipSharing> = RXQR.observe(QRJSONToModelConverter(gson, PLPQRMembershipSharing::class.java))
  // With no scanned data the source is empty, so the switchIfEmpty fallback below supplies the
  // only item.
  if(RXQR.data == null) {
    observable = Observable.empty()
  }
  // Unregistered freemium users have their token stored and are told to register, and an invalid
  // item stands in so the valid filter drops it.
  val observableMembershipSharing = observable.switchMap {
    if (isUserFreemium()) {
      shareMembershipTokenForFreemium(it)
      MaterialUtils.showFreemiumUserNotRegisteredForQRDialog(activity)
      return@switchMap Observable.just(PLPQRMembershipSharing(valid = false))
    }
    return@switchMap Observable.just(it)
  }.switchIfEmpty(
      when {
        // This when is evaluated while the chain is built, not when it is subscribed, so
        // recoverSharedMembership runs at once. A registered freemium user with a stored shared
        // membership has it replayed and validated again, and every other case emits an invalid
        // item.
        isUserRegisteredFreemium() && checkIfMembershipSharedWithFreemium() -> {
          Observable.just(getMembershipSharedWithFreemium())
        }
        isSharedMembership() -> {
          recoverSharedMembership()
          Observable.just(PLPQRMembershipSharing(valid = false))
        }
        else -> Observable.just(PLPQRMembershipSharing(valid = false))
      }
  )
  // Only valid items go on; the progress dialog is shown on the UI thread while the activity is
  // alive, and concatMap validates the items one at a time on the io scheduler using the cached
  // user's private key.
  val observableValidation = observableMembershipSharing.filter {
    it.valid}.doOnNext {
    runOnUiThread {
      if (!activity.isFinishing && !activity.isDestroyed) {
        qrValidationDialog.show()
      }
    }
  }.concatMap {
    qrServices.validateQRCode(
        this@setupQR.user.privateKey!!,
        membershipData = it.data!!
    ).subscribeOn(Schedulers.io())
  }
  // An error response closes the dialog, shows the server message and removes the stored sharing
  // token.
  val observableErrorHandler = observableValidation.doOnNext {
    runOnUiThread {
      if (it.status == PLPResponseStatus.ERROR) {
        qrValidationDialog.dismiss()
        if (!activity.isFinishing && !activity.isDestroyed) {
          MaterialUtils.showErrorDialog(
              activity,
              R.string.unexpected_error,
              it.data.message
          )
        }
        membershipSharingPreferences.remove(MembershipSharingPreferences.MEMBERSHIP_SHARING_TOKEN_PREF)
      }
    }
  }.skipWhile {
    // skipWhile only drops errors that come before the first success; once one success has passed,
    // later items are not filtered.
    it.status == PLPResponseStatus.ERROR
  }
  // The response membership is paired with the cached user, then the login is registered. After a
  // one second delay the result reaches the main thread, and doFinally closes the dialog on
  // completion, error or disposal.
  observableErrorHandler.map {
    it.data.membership
  }.switchMap {
    setupUserMembershipSponsor(
        this@setupQR.user to it
    )
  }.switchMap {
    registerUserLogin(it.first, it.second)
    Observable.just(it)
  }.delay(1000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .doFinally { qrValidationDialog.dismiss() }
      .subscribe({ pair ->
        pair.second?.let { membership ->
          startSharedMembership(membership)
          // enable = true shows the name and hides the countdown for the shared membership, then
          // publications are reset before the confirmation dialog leads to the ad popup and the
          // publications view.
          setupSharedMembership(enable = true)
          PLPPublicationsUtils.clearAndFixPublications(activity)
          qrValidationDialog.dismiss()
          MaterialUtils.showQRSharedMembershipDialog(
              this,
              membership
          ) {
            showLoginAdPopup {
              PLPUtils.openPublicationsView(activity, pair.first)
            }
          }
        }
      }, { error ->
        error.printStackTrace()
      })
}

private fun PLPDrawerActivityImpl.showUserName(show: Boolean): Unit =
    with(activity) {
      val userNameTextView = headerView.findViewById<TextView>(R.id.hi_user_text_view)
      if (show) {
        userNameTextView.visibility = View.VISIBLE
        getUserProfileInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
          // The name is decoded from HTML; the greeting gets name, membership name and the cutoff
          // date, or null when there is none, and a failed profile load leaves the text as it was.
          val userName = Html.fromHtml(it.userName, Html.FROM_HTML_MODE_LEGACY).toString()
              val membershipName = it.membershipName
              val membershipExpiration = it.cutoffDate?.toString(Constants.DATE_FORMATTER)

              userNameTextView.text =
                  getString(
                      R.string.hi_user,
                      userName,
                      membershipName,
                      membershipExpiration
                  )
        }, {
        })
      } else {
        userNameTextView.visibility = View.GONE
      }
    }

private fun PLPDrawerActivityImpl.showCountdown(show: Boolean): Unit =
    with(activity) {
      val freemiumCountDownLayout = headerView.findViewById<LinearLayout>(R.id.freemium_countdown_layout)
      if (show) {
        freemiumCountDownLayout.visibility = View.VISIBLE
      } else {
        freemiumCountDownLayout.visibility = View.GONE
      }
    }

private fun PLPDrawerActivityImpl.showMembershipMenuOption(show: Boolean) {
  // The purchase entry in the drawer menu follows show.
  navigationView.menu.findItem(R.id.purchase_menu_item)
      .isVisible = show
}

private fun PLPDrawerActivityImpl.setupUnregisteredFreemium(): Unit =
    with(activity) {
      // An unregistered freemium user sees only the start session entry among these items, with no
      // name and no countdown.
      val menu = navigationView.menu
      val qrShareMenuItem = menu.findItem(R.id.share_qr_code_menu_item)
      val notificationsMenuItem = menu.findItem(R.id.notifications_menu_item)
      val myJournalsMenuItem = menu.findItem(R.id.my_journals_menu_item)
      val initSessionMenuItem = menu.findItem(R.id.init_session_menu_item)
      val closeSessionMenuItem = menu.findItem(R.id.close_session_menu_item)
      showUserName(false)
      showCountdown(false)
      notificationsMenuItem.isVisible = false
      myJournalsMenuItem.isVisible = false
      qrShareMenuItem.isVisible = false
      initSessionMenuItem.isVisible = true
      closeSessionMenuItem.isVisible = false
    }

private fun PLPDrawerActivityImpl.setupFreemium(): Unit =
    with(activity) {
      // A registered freemium user sees the name and the countdown, and the remaining time is
      // reloaded right away.
      showUserName(show = true)
      showCountdown(true)
      updateFreemiumCountDown()
    }

fun PLPDrawerActivityImpl.setupSharedMembership(enable: Boolean): Unit = with(activity) {
  showUserName(show = true)
  // The countdown is shown only when the shared membership is off, as after it expires.
  showCountdown(!enable)
}

fun PLPDrawerActivityImpl.setupMembership(): Unit =
    with(navigationView) {
      menu.let {
        val readQRMenuOption = it.findItem(R.id.read_qr_code_menu_item)
        val shareQRMenuOption = it.findItem(R.id.share_qr_code_menu_item)
        // Sharing by QR follows the membership's qr flag; reading a QR and purchasing are hidden
        // for members.
        shareQRMenuOption.isVisible = user.membership.qr
        readQRMenuOption.isVisible = false
      }
      showUserName(show = true)
      showCountdown(show = false)
      showMembershipMenuOption(show = false)
    }

fun PLPDrawerActivityImpl.updateFreemiumCountDown(): Unit =
    with(activity) {
      PLPUtils.getFreemiumInfo(this)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            // Joda's Period(start, end) spans from consumed to assigned time, so 600000 ms
            // consumed of 3600000 ms assigned gives a period of 50 minutes left before formatting.
            updateFreemiumCountdown(Constants.FREEMIUM_PERIOD_FORMATTER.print(
                Period(
                    it.timeConsumed.millis,
                    it.timeAssigned.millis
                )
            ))
          }.subscribe({

          }, {
            it.printStackTrace()
          })
    }

fun PLPDrawerActivityImpl.updateFreemiumCountdown(formattedTime: String) {
  // The view is looked up again by id on each call; it has the same id as
  // freemiumChronometerTextView.
  val freemiumCountdownTextView = headerView.findViewById<TextView>(R.id.freemium_countdown_value)
  freemiumCountdownTextView.text = formattedTime
}

fun PLPDrawerActivityImpl.checkForActiveMembership(): Unit = with(activity) {
  // Fresh user info is read here instead of the user cached on the delegate by setup.
  val user = activity.getUserInfo()
  // Falls back to a freemium account unless the user already is a freemium one
  val mockFreemium: () -> Unit = {
    if (!isUserRegisteredFreemium() && !isUserFreemium()) {
      // The guard skips users already in a freemium state. Other users are marked freemium, logged
      // in with a default Membership, and sent to a reset publications view.
      user.freemium = true
      registerUserLogin(
          user,
          Membership()
      )
      PLPPublicationsUtils.clearAndFixPublications(activity)
      PLPUtils.openPublicationsView(activity, user)
    }
  }
  // The server is asked only when online with a private key; otherwise only the local expiry date
  // is checked.
  if (NetworkUtils.isConnectionAvailable(this) && user.privateKey != null) {
    subscriptions += this@checkForActiveMembership.accountServices.checkMemberships(user.privateKey!!)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .map {
          // The response data is cast to PLPMembershipInfo, and a different type fails the chain.
          it.data as PLPMembershipInfo
        }
        .switchMap { membershipInfo ->
          val membership = membershipInfo.membership
          // A server membership whose memberShip differs from the stored one is sponsored,
          // registered and reopened; a missing one falls back to freemium; an equal one passes
          // through unchanged.
          if(membership != null && user.membership.memberShip != membership.memberShip) {
            return@switchMap setupUserMembershipSponsor(
                user to membership
            ).doAfterNext {
              registerUserLogin(
                  it.first,
                  it.second
              )
              PLPUtils.openPublicationsView(activity, user)
            }.map {
              membershipInfo
            }
          } else if (membership == null) {
            mockFreemium()
            return@switchMap Observable.just(membershipInfo)
          }
          return@switchMap Observable.just(membershipInfo)
        }.subscribe({

        })
  } else if (DateTime.now().isAfter(user.membership.expiresAt)) {
    // Offline or without a key, a membership past its expiry date falls back to freemium.
    mockFreemium()
  }
}
