/*
 * User record saved as an ActiveAndroid row in the Users table and also mapped by Gson, with the
 * JSON key id for userId. Three constructors fill it: from a Form (profile fields only, chat state
 * reset), from the funlover server Contact (profile and chat state), and a private one used only
 * for the EMPTY placeholder. Fields without @Column (photos, birthday, zodiac, familyStatus,
 * children, smoking, hobbies, muted, sent_by_peer_msg_count, recoveredFromBlacklist) are not saved
 * to the table and come back as defaults after a load.
 */
package ru.quarolor.app.dating.api.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "Users", id = "_id")
public class Contact extends Model implements Serializable, Profile{
    /**
     * Shared placeholder with userId -1. It is one mutable instance, so calling its setters
     * changes it for every reader of EMPTY.
     */
    public static final Contact EMPTY = new Contact(true);


    /**
     * Named id in JSON but userId in the table; renaming either side breaks that mapping.
     */
    @Column(name = "userId")
    @SerializedName("id")
	private int userId;
    @Column(name = "idStr")
    private String id_str;
    @Column(name = "region")
    private String region;
    @Column(name = "sex")
    private String sex;
    @Column(name = "interlocutorSex")
    private String interlocutor_sex;
    @Column(name = "info")
    private String info;
    /**
     * No column, so a row loaded from the table has null photos.
     */
    private ArrayList<Photo> photos;
    @Column(name = "categoryId")
    private int category_id;
    @Column(name = "name")
    private String name;
    @Column(name = "age")
    private int age;
    private String birthday;
    private String zodiac;
    private int familyStatus;
    private int children;
    private int smoking;
    /**
     * Kept only in memory, as are birthday, zodiac, familyStatus, children and smoking above.
     */
    private List<Integer> hobbies;

    @Column(name = "isOnline")
    private boolean is_online;
    @Column(name = "lastActivityDt")
    private long last_activity_dt;

    @Column(name = "isBlacklisted")
    private boolean is_blacklisted;
    @Column(name = "isFavorite")
    private boolean is_favorite;
    /**
     * Not stored in the table, so a reload gives false; updateMuted changes only this in-memory
     * value.
     */
    private boolean muted;
    @Column(name = "blackoutDt")
    private long blackout_dt;
    @Column(name = "unreadCounter")
    private int unread_counter;
    @Column(name = "lastMessageDt")
    private long last_message_dt;
    @Column(name = "lastMessageText")
    private String last_message_text;
    /**
     * Not stored in the table; incSentByPeerMsgCount changes it in memory only.
     */
    private int sent_by_peer_msg_count;

    public Contact() {

    }

    /**
     * Copies the profile fields from the form and resets the chat state to false, 0 or null. The
     * photos and hobbies references are shared with the form, not copied.
     */
    public Contact(Form form) {
        userId = form.getUserId();
        id_str = form.getIdStr();
        region = form.getRegion();
        sex = form.getSex();
        interlocutor_sex = form.getInterlocutorSex();
        info = form.getInfo();
        photos = form.getPhotos();
        category_id = form.getCategoryId();
        name = form.getName();
        age = form.getAge();
        birthday = form.getBirthday();
        zodiac = form.getZodiac();
        familyStatus = form.getFamilyStatus();
        children = form.getChildren();
        smoking = form.getSmoking();
        hobbies = form.hobbies();
        is_online = form.isOnline();
        last_activity_dt = form.getLastActivityDt();
        is_blacklisted = false;
        is_favorite = false;
        muted = false;
        blackout_dt = 0;
        unread_counter = 0;
        last_message_dt = 0;
        last_message_text = null;
        sent_by_peer_msg_count = 0;
    }

    /**
     * Converts each server photo into a new Photo in a fresh list, which requires getPhotos() to
     * return a non-null collection. All other fields, including the chat state, are copied
     * directly.
     */
    public Contact(ru.quarolor.funlover.entity.Contact fromServer) {
        userId = fromServer.getUserId();
        id_str = fromServer.getUserIdStr();
        region = fromServer.getRegion();
        sex = fromServer.getSex();
        interlocutor_sex = fromServer.getInterlocutorSex();
        info = fromServer.getInfo();
        photos = new ArrayList<>();
        for (ru.quarolor.funlover.entity.Photo photo : fromServer.getPhotos()) {
            photos.add(new Photo(photo));
        }
        category_id = fromServer.getCategoryId();
        last_activity_dt = fromServer.getLastActivityDt();
        is_online = fromServer.isOnline();
        is_blacklisted = fromServer.isBlacklisted();
        is_favorite = fromServer.isFavorite();
        muted = fromServer.getMuted();
        blackout_dt = fromServer.getBlackoutDt();
        unread_counter = fromServer.getUnreadCounter();
        last_message_dt = fromServer.getLastMessageDt();
        last_message_text = fromServer.getLastMessageText();
        sent_by_peer_msg_count = fromServer.getSentByPeerMsgCount();

        name = fromServer.getName();
        age = fromServer.getAge();
        birthday = fromServer.getBirthday();
        zodiac = fromServer.getZodiac();
        familyStatus = fromServer.getFamilyStatus();
        children = fromServer.getChildren();
        smoking = fromServer.getSmoking();
        hobbies = fromServer.getHobbies();
    }

    /**
     * Passing false throws, so this constructor serves only EMPTY. muted, blackout_dt and hobbies
     * are not assigned and keep false, 0 and null.
     */
    private Contact(boolean createEmpty) {
        if (createEmpty) {
            userId = -1;
            id_str = "";
            region = "";
            sex = "F";
            interlocutor_sex = "M";
            info = "";
            photos = null;
            category_id = 3;
            name = null;
            age = 0;
            birthday = null;
            zodiac = null;
            familyStatus = 0;
            children = 0;
            smoking = 0;
            is_online = false;
            last_activity_dt = 0;
            is_blacklisted = false;
            is_favorite = false;
            unread_counter = 0;
            last_message_dt = 0;
            last_message_text = null;
            sent_by_peer_msg_count = 0;
        }
        else {
            throw new RuntimeException("Constructor for creating empty user only!");
        }
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCategoryId() {
        return category_id;
    }

    public int getChildren() {
        return children;
    }

    public int getFamilyStatus() {
        return familyStatus;
    }

    public int getUserId() {
        return userId;
    }

    public String getIdStr() {
        return id_str;
    }

    public String getInfo() {
        return info;
    }

    public String getInterlocutorSex() {
        return interlocutor_sex;
    }

    public boolean isOnline() {
        return is_online;
    }

    public long getLastActivityDt() {
        return last_activity_dt;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public String getRegion() {
        return region;
    }

    public String getSex() {
        return sex;
    }

    public int getSmoking() {
        return smoking;
    }

    public List<Integer> hobbies() {
        return hobbies;
    }

    public int getUnread_counter() {
        return unread_counter;
    }

    public String getZodiac() {
        return zodiac;
    }

    /**
     * Three-state result: TRUE when flagged, otherwise FALSE if a last message time exists,
     * otherwise null. For example, an unflagged contact with last_message_dt 0 gives null, and the
     * same contact after resetLastMessageDt gives FALSE.
     */
    @Override
    public Boolean isBlacklisted() {
        return is_blacklisted ? Boolean.TRUE : getLastMessageDt() > 0 ? Boolean.FALSE : null;
    }

    /**
     * Autoboxes the primitive flag, so unlike isBlacklisted it is never null.
     */
    public Boolean isFavorite() {
        return is_favorite;
    }

    public boolean muted() {
        return muted;
    }

    /**
     * Returns blackout_dt unchanged, with no unit conversion.
     */
    public long blackoutMillis() {
        return blackout_dt;
    }

    public void updateMuted(boolean muted) {
        this.muted = muted;
    }

    public long getLastMessageDt() {
        return last_message_dt;
    }

    /**
     * Sets the time to the current wall-clock milliseconds. This also moves an unflagged contact's
     * isBlacklisted result from null to FALSE.
     */
    public void resetLastMessageDt() {
        last_message_dt = System.currentTimeMillis();
    }

    public String getLastMessageText() {
        return last_message_text;
    }

    public int getSentByPeerMsgCount() {
        return sent_by_peer_msg_count;
    }

    public void incSentByPeerMsgCount() {
        sent_by_peer_msg_count++;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "age=" + age +
                ", id=" + userId +
                ", id_str='" + id_str + '\'' +
                ", region='" + region + '\'' +
                ", sex='" + sex + '\'' +
                ", interlocutor_sex='" + interlocutor_sex + '\'' +
                ", info='" + info + '\'' +
                ", photos=" + photos +
                ", category_id=" + category_id +
                ", last_activity_dt=" + last_activity_dt +
                ", is_online=" + is_online +
                ", is_blacklisted=" + is_blacklisted +
                ", is_favorite=" + is_favorite +
                ", muted=" + muted +
                ", blackout_dt=" + blackout_dt +
                ", unread_counter=" + unread_counter +
                ", last_message_dt=" + last_message_dt +
                ", last_message_text='" + last_message_text + '\'' +
                ", sent_by_peer_msg_count=" + sent_by_peer_msg_count +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", zodiac='" + zodiac + '\'' +
                ", familyStatus=" + familyStatus +
                ", children=" + children +
                ", smoking=" + smoking +
                ", hobbies=" + hobbies +
                '}';
    }

    public void setBlacklisted(boolean is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }

    /**
     * Has no column and no constructor sets it, so it starts false on every new or loaded instance
     * and is left out of toString.
     */
    private boolean recoveredFromBlacklist = false;

    public boolean recoveredFromBlacklist() {
        return recoveredFromBlacklist;
    }

    public void setRecoveredFromBlacklist(boolean recoveredFromBlacklist) {
        this.recoveredFromBlacklist = recoveredFromBlacklist;
    }
}
