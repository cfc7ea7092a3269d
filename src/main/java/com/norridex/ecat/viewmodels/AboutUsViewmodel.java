/*
 * Turns clicks on the about-us screen into string events on one LiveData that the screen observes.
 * Each action method posts a fixed tag, such as "call_action" or "send_mail_action", and the
 * observer decides what to do with it.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class AboutUsViewmodel extends AndroidViewModel {

    /**
     * Created lazily by getClickEventsLivedata, and every action method writes to it directly, so
     * the getter must run before any action fires.
     */
    MutableLiveData<String> clickEventsLiveData;
    public AboutUsViewmodel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getClickEventsLivedata(){
        if (clickEventsLiveData == null)
            clickEventsLiveData =new MutableLiveData<>();
            // Returns the same instance on later calls, so all observers share one stream of tags.
            return clickEventsLiveData;
    }

    /**
     * Tags run one higher than the method suffix: ExpandTextAction posts "expanded_text1", and
     * ExpandTextAction14 posts "expanded_text15". setValue must be called on the main thread.
     */
    public void ExpandTextAction(){clickEventsLiveData.setValue("expanded_text1");}
    public void ExpandTextAction1(){clickEventsLiveData.setValue("expanded_text2");}
    public void ExpandTextAction2(){clickEventsLiveData.setValue("expanded_text3");}

    public void ExpandTextAction3(){clickEventsLiveData.setValue("expanded_text4");}
    public void ExpandTextAction4(){clickEventsLiveData.setValue("expanded_text5");}
    public void ExpandTextAction5(){clickEventsLiveData.setValue("expanded_text6");}

    public void ExpandTextAction6(){clickEventsLiveData.setValue("expanded_text7");}
    public void ExpandTextAction7(){clickEventsLiveData.setValue("expanded_text8");}
    public void ExpandTextAction8(){clickEventsLiveData.setValue("expanded_text9");}

    public void ExpandTextAction9(){clickEventsLiveData.setValue("expanded_text10");}
    public void ExpandTextAction10(){clickEventsLiveData.setValue("expanded_text11");}
    public void ExpandTextAction11(){clickEventsLiveData.setValue("expanded_text12");}

    public void ExpandTextAction12(){clickEventsLiveData.setValue("expanded_text13");}
    public void ExpandTextAction13(){clickEventsLiveData.setValue("expanded_text14");}
    public void ExpandTextAction14(){clickEventsLiveData.setValue("expanded_text15");}

    public void CallCustomerAction(){clickEventsLiveData.setValue("call_action");}
    public void SendEmail(){clickEventsLiveData.setValue("send_mail_action");}

    public void trackOrderClickActionButton(){clickEventsLiveData.setValue("track_my_order_action_btn");}

    public void ExpandViewAllFaq(){clickEventsLiveData.setValue("expanded_view_all");}

}
