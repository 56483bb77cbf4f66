/*
 * Forwards attribute-loading results to PrivaDor2ServiceImpl: errors go to notifyError and a
 * loaded list goes to processAttributes.
 */
package com.privador.android.sdk;

import java.util.List;

class ProcessorCallbackAdapter implements AttributeLoader.LoadCallback {
    final PrivaDor2ServiceImpl service;

    ProcessorCallbackAdapter(PrivaDor2ServiceImpl service) {

        this.service = service;
    }

    @Override
    public void onError(Exception error) {
        service.notifyError(error);
    }

    @Override
    public void onSuccess(List<Attribute> attributes) {
        service.processAttributes(attributes);
    }
}
