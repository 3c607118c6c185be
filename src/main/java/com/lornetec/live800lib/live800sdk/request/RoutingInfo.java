/*
 * Routing target for a user profile: an operator id, a skill group id and other. Fields start as
 * null; setters ignore null, so a set value cannot be cleared.
 */
package com.lornetec.live800lib.live800sdk.request;

/**
 * user routingInfo
 */

public class RoutingInfo {

    /**
     * 指定客服号：即运营中指定号码坐席参数,两种选其一
     */
    private String operatorId;

    /**
     * 技能组编号：创建好的技能组ID。
     */
    private String skillId;

    private String other;

    public String getOperatorId() {
        return operatorId;
    }

    public String getOther() {
        return other;
    }

    public String getSkillId() {
        return skillId;
    }

    /**
     * Null leaves the previous operatorId in place; setOther and setSkillId follow the same rule.
     */
    public void setOperatorId(String operatorId) {
        if (operatorId == null) {
            return;
        }
        this.operatorId = operatorId;
    }

    public void setOther(String other) {
        if (other == null) {
            return;
        }
        this.other = other;
    }

    public void setSkillId(String skillId) {
        if (skillId == null) {
            return;
        }
        this.skillId = skillId;
    }

    /**
     * Unset fields appear as 'null' in the output, e.g. "RoutingInfo{operatorId='null', ...}".
     */
    @Override
    public String toString() {
        return "RoutingInfo{" +
                "operatorId='" + operatorId + '\'' +
                ", skillId='" + skillId + '\'' +
                ", other='" + other + '\'' +
                '}';
    }
}
