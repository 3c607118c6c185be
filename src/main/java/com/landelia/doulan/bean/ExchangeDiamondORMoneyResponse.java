/*
 * Adds an exchange result holding user_profit_money and withdraw_id, both strings, to
 * ResponseResult.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class ExchangeDiamondORMoneyResponse extends ResponseResult {

    public DiamondORMoney data ;

    public class DiamondORMoney {

        public String user_profit_money;
        public String withdraw_id;

    }

}
