/*
 * View model holding a points count as LiveData. setFlPoints posts the value, so it may be called
 * from any thread, but checkFlPoints called right after it may still see the old value.
 * checkFlPoints is true only for a positive value.
 */
package ru.quarolor.app.dating;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
	private final MutableLiveData<Integer> flPointsLiveData = new MutableLiveData<>();
	public LiveData<Integer> flPoints() {
		return flPointsLiveData;
	}
	public void setFlPoints(int points) {
		flPointsLiveData.postValue(points);
	}
	public boolean checkFlPoints() {
		Integer flPointsValue = flPointsLiveData.getValue();
		return flPointsValue != null && flPointsValue > 0;
	}
}
