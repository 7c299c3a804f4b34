/*
 * Persists the signed-in user, their membership and any sponsor data in UserPreferences, and
 * rebuilds a User from those keys so that the state checks and popups read the same values that
 * login wrote. MembershipSharingPreferences holds a separate shared-membership state with its own
 * flag, start time and duration, guarded by an AlarmManager alarm. Login goes through
 * registerUserLogin, and closeSession tears everything down before registering a default freemium
 * user again. The three alarm helpers build the same receiver Intent, action and request code 0,
 * so that they all refer to one PendingIntent.
 */
package com.garbedor.pasalapagina.utils.extensions

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow

import com.garbedor.pasalapagina.R
import com.garbedor.pasalapagina.enums.PLPMemberShips
import com.garbedor.pasalapagina.prefereces.MembershipSharingPreferences
import com.garbedor.pasalapagina.prefereces.UserPreferences
import com.garbedor.pasalapagina.receivers.SharedMembershipExpirationReceiver
import com.garbedor.pasalapagina.rest.PublicationsRestServices
import com.garbedor.pasalapagina.rest.RestClient
import com.garbedor.pasalapagina.utils.FileUtils
import com.garbedor.pasalapagina.utils.NetworkUtils
import com.garbedor.pasalapagina.utils.PLPPublicationsUtils
import com.garbedor.pasalapagina.utils.PLPUtils
import com.garbedor.pasalapagina.vos.Constants
import com.garbedor.pasalapagina.vos.Membership
import com.garbedor.pasalapagina.vos.PLPMembershipExpiredMessage
import com.garbedor.pasalapagina.vos.PLPQRMembershipSharing
import com.garbedor.pasalapagina.vos.Sponsor
import com.garbedor.pasalapagina.vos.User
import com.garbedor.pasalapagina.vos.UserProfileInfo

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Properties

import kotlin.Pair

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

const val TAG = "AccountExtensions"

/**
 * Overwrites every session key from the given user, but keeps the stored email and password when
 * the incoming ones are null. A null membership is replaced before any field is read, so the
 * membership lookups below never see null.
 */
fun Context.registerUserLogin(user: User, membership: Membership?) {
    user.membership = membership ?: Membership() // si el membership es nulo uso uno por defecto
    val pref = UserPreferences(this)

    pref.put(
            "userEmailPref",
            user.userEmail ?: pref.getString("userEmailPref", null)
    )
    pref.put(
            "userPasswordPref",
            user.userPassword ?: pref.getString("userPasswordPref", null)
    )
    pref.put("userFirstNamePref", user.firstName)
    pref.put("userLastNamePref", user.lastName)
    pref.put("userPrivateTokenPref", user.privateKey)

    pref.put("userMembershipPref", user.membership.memberShip)
    pref.put("userBargainPref", user.membership.bargain)
    pref.put("userMembershipSourcePref", user.membership.source)
    // Stored as epoch millis; getUserInfo turns it back into a DateTime, and a missing key becomes
    // the epoch.
    pref.put("membershipExpiresAtPref", user.membership.expiresAt.millis)
    // a session starts what closeSession stops
    PLPUtils.enablePushNotifications(this, true)
    PLPUtils.startDeviceInfoTracking(this, true)

    pref.put("userQRPref", user.membership.qr)
    // A membership level of 0 is what marks a freemium user here; stopSharedMembership derives
    // this flag the same way.
    pref.put("isFreemiumUserPref", user.membership.memberShip == 0)

    val shareMembershipPrefs = MembershipSharingPreferences(this)
    // guardo la membresía del usuario si no supera la guardada antes de compartir
    val sharingMembership =
            shareMembershipPrefs.getInt(MembershipSharingPreferences.BEFORE_SHARING_MEMBERSHIP, 0)
    // The stored value defaults to 0 when absent, so a first login only writes it when the level
    // is 0 or less. For example, with 2 saved, a login at level 1 stores 1, while a login at level
    // 3 leaves 2.
    if (user.membership.memberShip <= sharingMembership) {
        shareMembershipPrefs.put(
                MembershipSharingPreferences.BEFORE_SHARING_MEMBERSHIP,
                user.membership.memberShip
        )
    }

    val sponsor = user.membership.sponsor
    // With a sponsor every sponsor key is rewritten. Without one, the keys and both "ad shown"
    // flags are removed, so a later sponsor's ads start unseen.
    if (sponsor != null) {
        pref.put("membershipHasSponsorPref", true)
        pref.put("userSponsorLoginAdImagePref", sponsor.loginAdImage)
        pref.put("userSponsorLoginAdUrlPref", sponsor.loginAdUrl)
        pref.put(
                "membershipSponsorPdfViewerAdImagePref",
                sponsor.pdfViewerAdImage
        )
        pref.put(
                "membershipSponsorPdfViewerAdUrlPref",
                sponsor.pdfViewerAdUrl
        )
        pref.put(
                "membershipSponsorPdfViewerAdMessagePref",
                sponsor.pdfViewerAdMessage
        )

        // The ids are joined as "3,7,12"; getUserInfo splits on commas and drops empty pieces. A
        // null list stores null.
        pref.put(
                "membershipSponsorPdfViewerExcludedIdsPref",
                sponsor.pdfViewerExcludedIds?.joinToString(",")
        )

        pref.put("membershipSponsorAdMessagePref", sponsor.name)
        pref.put("membershipSponsorLogoImagePref", sponsor.logoImage)
    } else {
        pref.remove("membershipHasSponsorPref")
        pref.remove("userSponsorLoginAdImagePref")
        pref.remove("userSponsorLoginAdUrlPref")
        pref.remove("membershipSponsorPdfViewerAdImagePref")
        pref.remove("membershipSponsorPdfViewerAdUrlPref")
        pref.remove("membershipSponsorPdfViewerAdMessagePref")
        pref.remove("membershipSponsorPdfViewerExcludedIdsPref")
        pref.remove("membershipSponsorAdMessagePref")
        pref.remove("membershipSponsorLogoImagePref")

        pref.remove("isLoginAdShown")
        pref.remove("isPdfViewerAdShown")
    }

    // A null privateKey is formatted into the name as the text "null".
    val freemiumFileName = String.format("PULSPER_%1\$s.properties", user.privateKey)
    pref.put(
            "freemiumAssignedTimePref",
            readExternalIntPref(freemiumFileName, "freemiumAssignedTimePref", 0)
    )
    pref.put(
            "freemiumConsumedTimePref",
            readExternalIntPref(freemiumFileName, "freemiumConsumedTimePref", 0)
    )
}

// Lee un valor entero del archivo de propiedades en el almacenamiento externo;
// si no está disponible devuelve el valor por defecto
private fun readExternalIntPref(fileName: String, key: String, defaultValue: Int): Int {
    // Returns the default when storage isn't mounted, the file is missing or reading it fails; the
    // stream is closed in finally on every path.
    var value = defaultValue
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        var stream: FileInputStream? = null
        try {
            stream = FileInputStream(File(Environment.getExternalStorageDirectory(), fileName))
            val properties = Properties()
            properties.load(stream)
            // A missing key falls back to the default as text, so toInt sees a number string.
            value = properties.getProperty(key, defaultValue.toString()).toInt()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            stream?.close()
        }
    }
    return value
}

/**
 * Everything in both preference stores is erased except isFirstOpen. Note that it is read with a
 * default of false, so when the key was never set, it is written back as false. After that,
 * isFirstOpen() returns false even though its own default is true.
 */
fun Context.unregisterUserLogin() {
    val pref = UserPreferences(this)
    val shareMembershipPrefs = MembershipSharingPreferences(this)
    val isFirstOpen = pref.getBoolean("isFirstOpen", false)
    pref.clear()
    pref.put("isFirstOpen", isFirstOpen)
    shareMembershipPrefs.clear()
}

/**
 * The exact inverse of registerUserLogin's keys. A Sponsor is built only when
 * membershipHasSponsorPref is true, so any stale sponsor strings are ignored without that flag.
 */
fun Context.getUserInfo(): User {
    val pref = UserPreferences(this)
    val email = pref.getString("userEmailPref", null)
    val password = pref.getString("userPasswordPref", null)
    val firstName = pref.getString("userFirstNamePref", null)
    val lastName = pref.getString("userLastNamePref", null)
    val privateKey = pref.getString("userPrivateTokenPref", null)

    val userMembershipPref = pref.getInt("userMembershipPref", 0)
    val userBargainPref = pref.getBoolean("userBargainPref", false)
    val userMembershipSourcePref =
        pref.getString("userMembershipSourcePref", "") ?: ""
    val userMembershipQRPref = pref.getBoolean("userQRPref", false)
    val membershipExpiresAtPref = DateTime(pref.getLong("membershipExpiresAtPref", 0))

    val userMembershipSponsorPref = pref.getBoolean("membershipHasSponsorPref", false)
    val userSponsorLoginAdImage = pref.getString("userSponsorLoginAdImagePref", null)
    val userSponsorLoginAdUrl = pref.getString("userSponsorLoginAdUrlPref", null)
    val userSponsorPdfViewerAdImage =
        pref.getString("membershipSponsorPdfViewerAdImagePref", null)
    val userSponsorPdfViewerAdUrl =
        pref.getString("membershipSponsorPdfViewerAdUrlPref", null)
    val userSponsorPdfViewerAdMessage =
        pref.getString("membershipSponsorPdfViewerAdMessagePref", null)
    // A stored empty string gives an empty array rather than null, because the empty piece is
    // filtered out.
    val userSponsorPdfViewerExcludedIds =
        pref.getString("membershipSponsorPdfViewerExcludedIdsPref", null)
            ?.split(",")?.filter { it.isNotEmpty() }?.map {
                Integer.valueOf(it)
            }?.toTypedArray()
    val userSponsorAdMessage = pref.getString("membershipSponsorAdMessagePref", null)
    val userSponsorLogoImage = pref.getString("membershipSponsorLogoImagePref", null)

    val sponsor = if (userMembershipSponsorPref) {
        Sponsor(
                userSponsorLoginAdImage, userSponsorLoginAdUrl,
                userSponsorPdfViewerAdImage, userSponsorPdfViewerAdUrl,
                userSponsorPdfViewerAdMessage, userSponsorPdfViewerExcludedIds,
                userSponsorAdMessage, userSponsorLogoImage
        )
    } else null

    val membership = Membership(
            memberShip = userMembershipPref,
            bargain = userBargainPref,
            qr = userMembershipQRPref,
            expiresAt = membershipExpiresAtPref,
            source = userMembershipSourcePref,
            sponsor = sponsor,
    )

    val freemiumUser = pref.getBoolean("isFreemiumUserPref", false)
    val freemiumTime = pref.getInt("freemiumConsumedTimePref", 0)

    return User(
            userEmail = email,
            userPassword = password,
            firstName = firstName,
            lastName = lastName,
            privateKey = privateKey,
            membership = membership,
            freemium = freemiumUser,
            countDownTime = freemiumTime
    )
}

/**
 * Defaults to true, so a fresh install counts as first open until something writes false.
 */
fun Context.isFirstOpen(): Boolean {
    val pref = UserPreferences(this)
    return pref.getBoolean("isFirstOpen", true)
}

/**
 * Logged means a token is present, the user is not flagged freemium and no shared membership is
 * active.
 */
fun Context.isUserLogged(): Boolean {
    val pref = UserPreferences(this)
    val shareMembershipPrefs = MembershipSharingPreferences(this)
    val isFreemiumUser = pref.getBoolean("isFreemiumUserPref", false)
    val token = pref.getString("userPrivateTokenPref", null) != null
    val isMembershipShared = shareMembershipPrefs.getBoolean(
            MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, false
    )
    return !isFreemiumUser && token && !isMembershipShared
}

/**
 * Freemium here means flagged freemium with no token, which is what makeFreemium leaves behind.
 */
fun Context.isUserFreemium(): Boolean {
    val pref = UserPreferences(this)
    val isFreemiumUser = pref.getBoolean("isFreemiumUserPref", false)
    val token = pref.getString("userPrivateTokenPref", null) == null
    return isFreemiumUser && token
}

fun Context.isUserRegisteredFreemium(): Boolean {
    val pref = UserPreferences(this)
    val shareMembershipPrefs = MembershipSharingPreferences(this)
    // The flag defaults to true here, unlike isUserLogged. With the key missing, a token alone
    // (and no sharing) makes this return true.
    val isFreemiumUser = pref.getBoolean("isFreemiumUserPref", true)
    val token = pref.getString("userPrivateTokenPref", null) != null
    val isMembershipShared = shareMembershipPrefs.getBoolean(
            MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, false
    )
    return isFreemiumUser && token && !isMembershipShared
}

fun Context.isSponsoredMembership(): Boolean {
    val pref = UserPreferences(this)
    return pref.getBoolean("membershipHasSponsorPref", false)
}

fun Context.isSharedMembership(): Boolean {
    val pref = UserPreferences(this)
    val shareMembershipPrefs = MembershipSharingPreferences(this)
    val token = pref.getString("userPrivateTokenPref", null) != null
    val isMembershipShared = shareMembershipPrefs.getBoolean(
            MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, false
    )
    return token && isMembershipShared
}

/**
 * Users who aren't freemium always pass. Without a stored day the default is today, so the check
 * passes. After blockPublicationsForFreemiumUser stores tomorrow, it fails for the rest of today
 * and passes from tomorrow on.
 */
fun Context.canFreemiumUserViewPublications(): Boolean {
    if (!isUserFreemium()) return true
    val pref = UserPreferences(this)
    val today = LocalDate()
    val freemiumDayForViewPref =
            pref.getString("freemiumDayForView", Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.print(today))
    val freemiumDayForViewPrefDate =
            Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.parseLocalDate(freemiumDayForViewPref)
    return today == freemiumDayForViewPrefDate || today.isAfter(freemiumDayForViewPrefDate)
}

fun Context.blockPublicationsForFreemiumUser() {
    val pref = UserPreferences(this)
    val tomorrow = LocalDate().plusDays(1)
    pref.put(
            "freemiumDayForView",
            Constants.FREEMIUM_DAY_VIEW_DATE_FORMATTER.print(tomorrow)
    )
}

/**
 * The order matters: the alarm is released before unregisterUserLogin clears the sharing prefs.
 * makeFreemiumLogin then calls registerUserLogin, which turns push notifications and device
 * tracking back on after they were switched off here.
 */
fun Activity.closeSession() {
    NetworkUtils.reset()
    PLPUtils.startDeviceInfoTracking(this, false)
    this.releaseSharedMembershipAlarm()
    this.unregisterUserLogin()
    PLPUtils.cancelAllDownloads(this)
    PLPPublicationsUtils.removeAllDownloadedPublications(this)
    PLPPublicationsUtils.removeAllUnfinishedDownloadingPublications(this)
    PLPUtils.enablePushNotifications(this, false)
    makeFreemiumLogin()
}

fun Activity.makeFreemiumLogin() {
    val user = this.makeFreemium()
    PLPUtils.openPublicationsView(this, user)
}

/**
 * The separate Membership() passed to registerUserLogin replaces user.membership, and the null
 * privateKey leaves no token. The freemium flag therefore depends on that default membership's
 * level being 0.
 */
fun Context.makeFreemium(): User {
    val user = User(
            userEmail = null,
            userPassword = null,
            firstName = "FREEMIUM",
            lastName = "FREEMIUM",
            privateKey = null,
            membership = Membership(),
            freemium = false,
            countDownTime = 0
    )
    val userMembership = Membership()
    this.registerUserLogin(user, userMembership)
    PLPPublicationsUtils.clearAndFixPublications(this)
    return user
}

/**
 * Sets consumed time equal to assigned time, so the freemium allowance reads as used up.
 */
fun Context.blockRegisteredFreemiumUser() {
    val pref = UserPreferences(this)
    val freemiumAssignedTime = pref.getLong("freemiumAssignedTimePref", 0)
    pref.put("freemiumConsumedTimePref", freemiumAssignedTime)
}

fun Context.shareMembershipTokenForFreemium(membershipSharing: PLPQRMembershipSharing) {
    val sharePrefs = MembershipSharingPreferences(this)
    sharePrefs.put(MembershipSharingPreferences.MEMBERSHIP_SHARING_TOKEN_PREF, membershipSharing.data)
}

fun Context.checkIfMembershipSharedWithFreemium(): Boolean {
    val sharePrefs = MembershipSharingPreferences(this)
    val token = sharePrefs.getString(MembershipSharingPreferences.MEMBERSHIP_SHARING_TOKEN_PREF, null)
    return token != null
}

/**
 * valid is true exactly when a token was stored by shareMembershipTokenForFreemium.
 */
fun Context.getMembershipSharedWithFreemium(): PLPQRMembershipSharing {
    val sharePrefs = MembershipSharingPreferences(this)
    val token = sharePrefs.getString(MembershipSharingPreferences.MEMBERSHIP_SHARING_TOKEN_PREF, null)
    return PLPQRMembershipSharing(
            data = token, valid = token != null
    )
}

/**
 * Consumes the pending token, then records the duration, the start time and the flag that
 * recoverSharedMembership reads. The alarm fires at start plus duration; for example, a 60,000 ms
 * membership started at t fires at t+60,000. FLAG_UPDATE_CURRENT reuses any existing matching
 * PendingIntent.
 */
fun Context.startSharedMembership(sharedMembership: Membership) {
    val sharePrefs = MembershipSharingPreferences(this)
    sharePrefs.remove(MembershipSharingPreferences.MEMBERSHIP_SHARING_TOKEN_PREF)
    sharePrefs.put(MembershipSharingPreferences.SHARED_MEMBERSHIP_TIME, sharedMembership.totalTime.millis)
    sharePrefs.put(MembershipSharingPreferences.SHARED_MEMBERSHIP_DATETIME, DateTime().millis)
    sharePrefs.put(MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, true)
    val intent = Intent(this, SharedMembershipExpirationReceiver::class.java).setAction("sharingMembershipAction")
    (this.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, DateTime().millis + sharedMembership.totalTime.millis,
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
}

/**
 * FLAG_NO_CREATE returns null instead of creating one, so a non-null result means a matching
 * PendingIntent still exists.
 */
private fun Context.checkIfSharedMembershipAlarmIsUp(): Boolean {
    val pendingIntent = PendingIntent.getBroadcast(
            this, 0,
            Intent(this, SharedMembershipExpirationReceiver::class.java).setAction("sharingMembershipAction"),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )
    return pendingIntent != null
}

/**
 * Ends sharing that outlived its alarm, for example after a reboot. Example: start 1,000,000,
 * duration 60,000 and now 1,070,000 give 1,060,000 − 1,070,000 = −10,000, clamped to 0, so it
 * stops when the flag is set and no alarm exists. Missing keys give a start near now and a
 * duration of 0, which also clamps to 0.
 */
fun Context.recoverSharedMembership() {
    val sharePrefs = MembershipSharingPreferences(this)
    val isSharedMembership = sharePrefs.getBoolean(
            MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, false
    )
    val isAlarmUp = this.checkIfSharedMembershipAlarmIsUp()
    val sharedMembershipTime = Duration(
            sharePrefs.getLong(
                    MembershipSharingPreferences.SHARED_MEMBERSHIP_TIME, 0L
            )
    )
    val sharedMembershipDatetime = Duration(
            sharePrefs.getLong(
                    MembershipSharingPreferences.SHARED_MEMBERSHIP_DATETIME,
                    DateTime.now().millis
            )
    )
    // Despite the name, this is the current time as millis, not an elapsed span; the Durations are
    // used only as millisecond arithmetic.
    val elapsedTimeFromSharingMembership = Duration(DateTime.now().millis)

    val timeRemaining =
            sharedMembershipDatetime.plus(sharedMembershipTime).minus(
                    elapsedTimeFromSharingMembership
            )

    val compareTimeRemaining = Math.max(timeRemaining.millis, 0L)
    if (isSharedMembership && !isAlarmUp && compareTimeRemaining == 0L) {
        stopSharedMembership()
    }
}

/**
 * Reverts the level saved before sharing, 0 if none was saved, which also makes the user freemium
 * again. The expired message lets listeners refresh.
 */
fun Context.stopSharedMembership() {
    this.releaseSharedMembershipAlarm()
    val sharePrefs = MembershipSharingPreferences(this)
    sharePrefs.put(MembershipSharingPreferences.IS_SHARED_MEMBERSHIP, false)
    val beforeSharedMembership =
            sharePrefs.getInt(MembershipSharingPreferences.BEFORE_SHARING_MEMBERSHIP, 0)
    val userPrefs = UserPreferences(this)
    userPrefs.put("userMembershipPref", beforeSharedMembership)
    userPrefs.put("isFreemiumUserPref", beforeSharedMembership == 0)
    this.sendToBus(PLPMembershipExpiredMessage())
}

/**
 * FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent, and the alarm is then cancelled
 * through an intent that matches the one set in startSharedMembership.
 */
private fun Context.releaseSharedMembershipAlarm() {
    val intent = Intent(this, SharedMembershipExpirationReceiver::class.java)
    intent.action = "sharingMembershipAction"
    val pendingIntent = PendingIntent.getBroadcast(
            this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val alarmManager =
            this.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(pendingIntent)
}

/**
 * Emits an error when there is no token, so no request is made. The result's cutoffDate comes from
 * the server, while the name and membership label come from local prefs. onErrorReturn turns every
 * upstream failure into an unregistered profile, whether from the missing token or the network.
 */
fun Context.getUserProfileInfo(): Single<UserProfileInfo> {
    return Single.create<String> { emitter ->
        this.getUserInfo().privateKey?.let { privateKey ->
            emitter.onSuccess(privateKey)
        } ?: emitter.onError(IllegalStateException("Not registered user"))
    }.flatMap {
        val service = RestClient.client.create(PublicationsRestServices::class.java)
        service.currentPublications(userToken = it)
    }.map {
        val user = this.getUserInfo()
        // Any non-empty source labels the membership "Personal" whatever its level. Otherwise the
        // level is matched against the enum's ordinals, and unknown levels fall back to
        // "Freemium".
        val membershipName = if (user.membership.source.orEmpty().isNotEmpty())
            "Personal"
        else when (user.membership.memberShip) {
            PLPMemberShips.WITHOUT.ordinal -> "Freemium"
            PLPMemberShips.GOLD.ordinal -> "Gold"
            PLPMemberShips.PLATINUM.ordinal -> "Platinum"
            else -> "Freemium"
        }
        UserProfileInfo(
                userName = user.firstName,
                membershipName = membershipName,
                cutoffDate = it.cutoffDate
        )
    }.onErrorReturn {
        UserProfileInfo(
                registered = false
        )
    }
}

fun Activity.setupUserMembershipSponsor(
        userInfo: Pair<User, Membership?>
): Observable<Pair<User, Membership?>> {
    val user = userInfo.first
    val membership = userInfo.second

    // The return inside let exits the whole function, so Observable.just below runs only when
    // there is no membership or sponsor.
    membership?.sponsor?.let { sponsor ->
        val adImages =
            mutableListOf<Pair<String, String>>()
        sponsor.loginAdImage?.fixHTTPSUrl()?.run {
            adImages.add("loginAdImage" to this)
        }
        sponsor.pdfViewerAdImage?.fixHTTPSUrl()?.let {
            adImages.add("pdfViewerAdImage" to it)
        }

        // After download, the sponsor's image URLs are overwritten with whatever the result map
        // holds under each key. An image that wasn't requested or returned becomes null. The same
        // pair is emitted, with its sponsor mutated.
        return FileUtils(this).downloadFilesToLocation("sponsor", *adImages.toTypedArray())
                .map { results ->
                    sponsor.loginAdImage = results["loginAdImage"]
                    sponsor.pdfViewerAdImage = results["pdfViewerAdImage"]
                    userInfo
                }
    }

    return Observable.just(userInfo)
}

/**
 * The callback runs at once when there is no sponsor or the ad was already closed once; otherwise
 * it runs when the popup is dismissed. Only the close button sets isLoginAdShown; any other
 * dismissal of the focusable popup still continues the flow, but the ad shows again next time.
 */
fun Activity.showLoginAdPopup(continueCallback: () -> Unit) {
    val user = getUserInfo()
    val pref = UserPreferences(this)
    val isLoginAdShown = pref.getBoolean("isLoginAdShown", false)
    if (!user.membership.hasSponsor || isLoginAdShown) {
        continueCallback()
        return
    }
    user.membership.sponsor?.let { sponsor ->
        if (sponsor.loginAdImage == null) {
            continueCallback()
            return
        }
        sponsor.loginAdImage?.let { loginAdImage ->
            Log.d("LOGIN AD", loginAdImage)
            val popupView = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                    LayoutInflater).inflate(R.layout.sponsor_ad_popup, null, false)

            val closeButton: ImageButton = popupView.findViewById(R.id.close)
            val adImageView: ImageView = popupView.findViewById(R.id.adImage)

            val popupWindow = PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, true
            )
            // The stored value is read as a local file path. decodeFile returns null if it can't
            // decode, which leaves the image empty.
            val bmImg = BitmapFactory.decodeFile(loginAdImage)
            adImageView.setImageBitmap(bmImg)
            closeButton.setOnClickListener {
                pref.put("isLoginAdShown", true)
                popupWindow.dismiss()
            }
            popupWindow.setOnDismissListener { continueCallback() }
            val parentView = findViewById<View>(android.R.id.content)
            // Posting to the content view defers showing the popup until that view has been
            // attached and laid out.
            parentView.post { popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0) }
        }
    }
}

/**
 * Unlike the login ad, there is no continuation and no shown flag, so the ad appears on every open
 * of a publication not in the excluded ids.
 */
fun Activity.showPdfViewerAdPopup(publicationId: Int) {
    val user = getUserInfo()
    val pref = UserPreferences(this)
    if (!user.membership.hasSponsor) {
        return
    }
    user.membership.sponsor?.let { sponsor ->
        if (sponsor.pdfViewerAdImage == null) {
            return
        }
        // A null excluded list compares as not true, so no publication is excluded.
        if (sponsor.pdfViewerExcludedIds?.contains(publicationId) == true) {
            return
        }
        sponsor.pdfViewerAdImage?.let { pdfViewerAdImage ->
            val popupView = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
                    LayoutInflater).inflate(R.layout.sponsor_ad_popup, null, false)

            val closeButton: ImageButton = popupView.findViewById(R.id.close)
            val adImageView: ImageView = popupView.findViewById(R.id.adImage)

            val popupWindow = PopupWindow(
                    popupView,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, true
            )
            val bmImg = BitmapFactory.decodeFile(pdfViewerAdImage)
            adImageView.setImageBitmap(bmImg)
            closeButton.setOnClickListener {
                popupWindow.dismiss()
            }
            val parentView = findViewById<View>(android.R.id.content)
            parentView.post { popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0) }
        }
    }
}
