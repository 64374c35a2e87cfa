/*
 * Holds a store's business-hour data as public fields with getters and setters: availability
 * flags, day-off settings, opening-time lists and a memo. Every object and list field starts as a
 * non-null empty value, though setters and parcel decoding can still store null.
 */
package life.myre.re.data.models.store;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class StoreBusinessHourModel {
    public boolean nowAvailable = false; //오픈 시간 여부
    public boolean todayAvailable = false;

    public boolean noDayoff = false;

    /**
     * This field is still written to and read from parcels by the wrapper, so removing it means
     * changing both write and read.
     */
    @Deprecated
    public List<String> specialAvailableDate = new ArrayList<>();

    @Deprecated
    public StoreDayOffModel dayOff = new StoreDayOffModel();

    /**
     * Day-off entries are parceled as a size followed by each entry, with a null list preserved as
     * null.
     */
    public List<StoreDayoffInfoModel> dayOffInfoList = new ArrayList<>();

    public List<StoreAvailableTimeModel> availableTimes = new ArrayList<>(); //영업시간 정보

    /**
     * This list is kept separate from availableTimes. The two are parceled independently, with
     * this one first.
     */
    public List<StoreWeekAvailableTimeModel> fullWeekAvailableTimes = new ArrayList<>();

    /**
     * memo defaults to "", but parcel decoding restores null if null was written.
     */
    public String memo = "";


    public boolean isNowAvailable() {
        return nowAvailable;
    }

    public void setNowAvailable(boolean nowAvailable) {
        this.nowAvailable = nowAvailable;
    }

    public boolean isTodayAvailable() {
        return todayAvailable;
    }

    public void setTodayAvailable(boolean todayAvailable) {
        this.todayAvailable = todayAvailable;
    }

    public boolean isNoDayoff() {
        return noDayoff;
    }

    public void setNoDayoff(boolean noDayoff) {
        this.noDayoff = noDayoff;
    }

    public List<String> getSpecialAvailableDate() {
        return specialAvailableDate;
    }

    public void setSpecialAvailableDate(List<String> specialAvailableDate) {
        this.specialAvailableDate = specialAvailableDate;
    }

    public StoreDayOffModel getDayOff() {
        return dayOff;
    }

    public void setDayOff(StoreDayOffModel dayOff) {
        this.dayOff = dayOff;
    }

    public List<StoreAvailableTimeModel> getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(List<StoreAvailableTimeModel> availableTimes) {
        this.availableTimes = availableTimes;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<StoreDayoffInfoModel> getDayOffInfoList() {
        return dayOffInfoList;
    }

    public void setDayOffInfoList(List<StoreDayoffInfoModel> dayOffInfoList) {
        this.dayOffInfoList = dayOffInfoList;
    }

    public List<StoreWeekAvailableTimeModel> getFullWeekAvailableTimes() {
        return fullWeekAvailableTimes;
    }

    public void setFullWeekAvailableTimes(List<StoreWeekAvailableTimeModel> fullWeekAvailableTimes) {
        this.fullWeekAvailableTimes = fullWeekAvailableTimes;
    }
}
