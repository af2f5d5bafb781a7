/*
 * Describes one service as read from JSON: its id, name, group, image, a list of payment
 * parameters and a list of attributes. fromJson is the entry point. It builds a Gson instance
 * whose adapter for List<PaymentParameter> is ParameterModelDeserializer, so the "subData" array
 * is turned into parameters by that deserializer while the other fields use Gson's reflective
 * mapping. Only name and group have setters.
 */
package ru.ralveno.data.models.postbankdbo.model.subscriptions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ru.ralveno.data.models.postbankdbo.model.payments.operation.Attribute;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.ParameterModelDeserializer;
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter;

public class ServiceConfig {

    /**
     * Filled from the JSON key "subData", not from a key named parameters.
     */
    @SerializedName("subData")
    private final List<PaymentParameter> parameters;
    private final List<Attribute> attributes;
    private String group;
    private String image;
    private String name;
    private String serviceId;

    /**
     * Gson calls this no-argument constructor and then sets the final fields by reflection. Both
     * lists therefore start as the same empty list and are replaced only when their keys appear in
     * the JSON.
     */
    private ServiceConfig() {
        this.parameters = Collections.emptyList();
        this.attributes = (List) parameters;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public List<PaymentParameter> getSubData() {
        return parameters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceConfig that = (ServiceConfig) o;
        return Objects.equals(name, that.name) 
            && Objects.equals(group, that.group)
            && Objects.equals(image, that.image) 
            && Objects.equals(serviceId, that.serviceId)
            && Objects.equals(parameters, that.parameters) 
            && Objects.equals(attributes, that.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, group, image, serviceId, parameters, attributes);
    }

    /**
     * A new Gson is built on each call. The TypeToken captures the generic List<PaymentParameter>
     * type, so the custom adapter applies only to fields of exactly that type.
     */
    public static ServiceConfig fromJson(JsonObject json) {
        Type type = new TypeToken<List<PaymentParameter>>() {
        }.getType();

        Gson deserializer = new GsonBuilder()
                .registerTypeAdapter(type, new ParameterModelDeserializer())
                .create();
        return deserializer.fromJson(json, ServiceConfig.class);
    }
}
