/*
 * Lets a PublicationIssueBookmark travel through an Android Parcel. The static write and read
 * share an IdentityCollection, so an object that was already written appears again only as its
 * identity number. The nested DownloadedPublicationIssue goes through its own wrapper with that
 * same collection. Fields are read and set by name through InjectionUtil. read must consume values
 * in exactly the order write produced them: identity, issue, id, page.
 */
package com.garbedor.pasalapagina.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublicationIssueBookmark$$Parcelable implements Parcelable, ParcelWrapper<PublicationIssueBookmark> {

	private PublicationIssueBookmark publicationIssueBookmark;

	public PublicationIssueBookmark$$Parcelable(PublicationIssueBookmark publicationIssueBookmark) {
		this.publicationIssueBookmark = publicationIssueBookmark;
	}

	public static void write(PublicationIssueBookmark bookmark, Parcel parcel, int flags, IdentityCollection identityMap) {
		// A key of -1 means this bookmark has not been written in this pass; otherwise only its
		// identity is written and its fields are skipped.
		int identity = identityMap.getKey(bookmark);
		if (identity != -1) {
			parcel.writeInt(identity);
			return;
		}
		parcel.writeInt(identityMap.put(bookmark));
		DownloadedPublicationIssue issue = InjectionUtil.getField(DownloadedPublicationIssue.class, PublicationIssueBookmark.class, bookmark, "issue");
		DownloadedPublicationIssue$$Parcelable.write(issue, parcel, flags, identityMap);
		parcel.writeInt(InjectionUtil.getField(int.class, PublicationIssueBookmark.class, bookmark, "id"));
		parcel.writeInt(InjectionUtil.getField(int.class, PublicationIssueBookmark.class, bookmark, "page"));
	}

	@Override
	public PublicationIssueBookmark getParcel() {
		return publicationIssueBookmark;
	}

	public static final Parcelable.Creator<PublicationIssueBookmark$$Parcelable> CREATOR = new Parcelable.Creator<PublicationIssueBookmark$$Parcelable>() {
		@Override
		public PublicationIssueBookmark$$Parcelable[] newArray(int size) {
			return new PublicationIssueBookmark$$Parcelable[size];
		}

		@Override
		public PublicationIssueBookmark$$Parcelable createFromParcel(Parcel parcel) {
			// Each top-level read starts a fresh IdentityCollection, just as writeToParcel does
			// for writing.
			return new PublicationIssueBookmark$$Parcelable(read(parcel, new IdentityCollection()));
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(publicationIssueBookmark, parcel, flags, new IdentityCollection());
	}

	public static PublicationIssueBookmark read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		// A known identity returns the instance already built. An identity that is still only
		// reserved is being built further up this same read, and that case throws.
		if(identityMap.containsKey(identity)) {
			if(identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (PublicationIssueBookmark) identityMap.get(identity);
		}
		int reservation = identityMap.reserve();
		// Created through the public no-argument constructor, with the fields filled in
		// afterwards.
		PublicationIssueBookmark bookmark = new PublicationIssueBookmark();
		identityMap.put(reservation, bookmark);
		DownloadedPublicationIssue issue = DownloadedPublicationIssue$$Parcelable.read(parcel, identityMap);
		InjectionUtil.setField(PublicationIssueBookmark.class, bookmark, "issue", issue);
		InjectionUtil.setField(PublicationIssueBookmark.class, bookmark, "id", parcel.readInt());
		InjectionUtil.setField(PublicationIssueBookmark.class, bookmark, "page", parcel.readInt());
		identityMap.put(identity, bookmark);
		return bookmark;
	}
}
