/*
 * Energy list and total queries, each sending a request object as the POST body.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.dratavia.wd.pt_companion.energy.model.bean.EnergyTotal;
import com.dratavia.wd.pt_companion.energy.model.bean.RequestList;
import com.dratavia.wd.pt_companion.energy.model.bean.RequestTotal;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EnergyApi {
    /**
     * With Body, the RequestList object is serialized by the Retrofit instance's converter, not
     * form-encoded, and the reply unwraps to a list of Energy.
     */
    @POST("power/list")
    Call<RetrofitBean<List<Energy>>> getPowerList(@Body RequestList requestList);

    @POST("power/search")
    Call<EnergyTotal> getPowerTotal(@Body RequestTotal requestTotal);
}
