/*
 * Declares the presenter contract for the IDvkUpdateAndInfoView screen: two click handlers and two
 * actions that each take a ServiceMappingModel.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.dvk.updateAndInfo;

import ru.ralveno.data.models.dashboard.ServiceMappingModel;
import ru.ralveno.ui.base.mvp.IPresenter;

public interface IDvkUpdateAndInfoPresenter extends IPresenter<IDvkUpdateAndInfoView> {
    void onUpdateClicked();

    void onInfoClicked();

    void updateService(ServiceMappingModel model);

    void showServiceInfo(ServiceMappingModel model);
}
