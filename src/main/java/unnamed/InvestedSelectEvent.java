package unnamed;

import cn.fennevik.net.api2.content.IncastConsumerModel;

/**
 * Carries the invested customer whose row was ticked or unticked in the customer list.
 */
public class InvestedSelectEvent {

    private IncastConsumerModel.SearchInvestedVo vo;

    public IncastConsumerModel.SearchInvestedVo getVo() {
        return vo;
    }

    public void setVo(IncastConsumerModel.SearchInvestedVo vo) {
        this.vo = vo;
    }
}
