package com.dorlevo.medicine.net;

import com.d.a.ag;
import com.d.a.al;
import com.d.a.o;
import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.util.Logger;

import de.a.a.c;

import java.io.IOException;

final class ApiCallback implements o {

    final RequestError listener;

    ApiCallback(RequestError listener) {
        this.listener = listener;
    }

    @Override
    public void a(ag request, IOException e) {
        listener.setCode(-1);
        c.a().d(listener);

    }

    @Override
    public void a(al response) throws IOException {
        String resultJson = response.g().e();
        Logger.log("AppHttpClient", "resultJson = " + resultJson);
        listener.setMessage(resultJson);
        listener.setCode(1);
        c.a().d(listener);
    }

}
