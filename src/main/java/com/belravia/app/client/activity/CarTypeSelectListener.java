/*
 * Callback that receives the model chosen on CarTypeView, after that page has been popped.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.car.CarType;

public interface CarTypeSelectListener {
    
    void onCarTypeSelected(CarType carType);
    
}
