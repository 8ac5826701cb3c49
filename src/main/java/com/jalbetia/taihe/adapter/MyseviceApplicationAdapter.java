/*
 * Binds service-application records to list rows. It picks each row's date label and its status,
 * and it sets the action buttons' text, colour and visibility from the record's service type and
 * state. initValue switches on the type (1 to 6) and writes the formatted date under a label
 * chosen for that type. It then hands off to one private state method per type; type 4 goes
 * through two, one for the date label and one for the status. Each state method first hides the
 * apply-again button, then sets the status text, status colour and confirm button for the given
 * state. setListener is a separate step that tags both buttons with the row position for the
 * shared click listener.
 */
package com.jalbetia.taihe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbetia.taihe.R;
import com.jalbetia.taihe.bean.MyServiceApplicationBean;
import com.drasalin.adapter.ZBaseRecyclerAdapter;
import com.drasalin.util.DateTimeUtil;

public class MyseviceApplicationAdapter extends ZBaseRecyclerAdapter<MyServiceApplicationBean.Data> {
    public MyseviceApplicationAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Each row is inflated from adapter_my_service_application and wrapped in one holder,
        // which is reused for later rows.
        return new MyViewHolder(inflate(R.layout.adapter_my_service_application, parent));
    }

    public class MyViewHolder extends ItemViewHolder {
        private TextView tv_date;
        private TextView tv_content_remark;
        private TextView tv_content;
        private TextView tv_comfirm;
        private TextView tv_apply_again;
        private TextView tv_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created and reused on every later bind,
            // so every bind must reset whatever it changes.
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_content_remark = (TextView) itemView.findViewById(R.id.tv_content_remark);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_comfirm = (TextView) itemView.findViewById(R.id.tv_comfirm);
            tv_apply_again = (TextView) itemView.findViewById(R.id.tv_apply_again);
        }

        @Override
        protected void setListener(int position) {
            // Both buttons share a single listener, so a click can only be told apart by the view
            // it came from and the position tags set below.
            tv_apply_again.setOnClickListener(onClickListener);
            tv_comfirm.setOnClickListener(onClickListener);
            // The position is stored with each button's own id as the tag key. tv_comfirm.getId()
            // equals R.id.tv_comfirm because the view was found by that id, so both keys follow
            // the same rule. Rebinding overwrites the tag, which keeps it in step with a recycled
            // holder.
            tv_apply_again.setTag(R.id.tv_apply_again, position);
            tv_comfirm.setTag(tv_comfirm.getId(), position);
        }

        @Override
        protected void initValue(int position, MyServiceApplicationBean.Data bean) {
            // lefttop carries the date string and righttop the numeric state; both are read once
            // here and passed to the per-type methods.
            String deliverydate = bean.getLefttop();
            int typeid = bean.getType();
            int state = bean.getRighttop();
            int isMoney = bean.getIsMoney();
            int reworkCount = bean.getReworkCount();
            // A type outside 1 to 6 matches no case, so the date, status and buttons keep whatever
            // the last bind of this holder set. Only the two text lines after the switch are
            // refreshed.
            switch (typeid) {//服务type  1.车库维修，2.单位维修，3送水配送，4宽带电话，5会议室预约，6办公用品
                case 1:
                    // Every branch formats the date with the same pattern; only the label resource
                    // changes, e.g. type 3 uses the delivery-time label and type 6 the
                    // apply-for-time label.
                    tv_date.setText(context.getString(R.string.maintenance_time_, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5")));
                    parkMaintenanceState(bean, state, reworkCount);
                    break;
                case 2:
                    tv_date.setText(context.getString(R.string.maintenance_time_, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5")));
                    UnitMaintenanceState(bean, isMoney, state, reworkCount);
                    break;
                case 3:
                    tv_date.setText(context.getString(R.string.the_delivery_time_, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5")));
                    drinkWaterState(state);
                    break;
                case 4:
                    // Type 4 chooses its date label from the state, so the date is formatted here
                    // and passed in rather than written directly. The date method runs before the
                    // status method.
                    newBroadDateState(state, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5"));
                    newBroadState(state);
                    break;
                case 5:
                    tv_date.setText(context.getString(R.string.the_meeting_time_, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5")));
                    meetingRoomReservationState(bean);
                    break;
                case 6:
                    tv_date.setText(context.getString(R.string.to_apply_for_time_, DateTimeUtil.formatDate(deliverydate, "yyyy\u5e74MM\u6708dd\u65e5")));
                    officeBuinessState(state);
                    break;
            }
            // Runs for every type after the switch, including types that matched no case.
            tv_content_remark.setText(bean.getLeftdown());
            tv_content.setText(bean.getRightdown());
        }


        /**
         * 停车维修状态 type=1
         *
         * @param bean
         * @param state
         */
        private void parkMaintenanceState(MyServiceApplicationBean.Data bean, int state, int reworkCount) {
            // Hidden before the switch so that only state 3 shows it; without this, a recycled
            // holder last bound to a completed record would still show the button.
            tv_apply_again.setVisibility(View.GONE);
            // States are 0 waiting, 1 accepted, 2 rejected and 3 completed; any other value leaves
            // the status and confirm button as the last bind set them.
            switch (state) {
                case 0://待受理
                    tv_state.setText(R.string.to_accept);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    tv_comfirm.setVisibility(View.INVISIBLE);
                    break;
                case 1://受理
                    tv_state.setText(R.string.to_accept_the);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    // Made visible up front, and the rework switch below may hide it again. If
                    // reworkCount is outside 0 to 2, or the matching end flag is neither 0 nor 1,
                    // it stays visible with whatever text it last had.
                    tv_comfirm.setVisibility(View.VISIBLE);
                    // Each rework round has its own completion flag, and the round number picks
                    // which flag decides the button. Example: reworkCount 1 with reworkOneEnd 1
                    // shows are_satisfied, while reworkOneEnd 0 hides the button.
                    switch (reworkCount) {
                        case 0://原始
                            int isEnd = bean.getIsEnd();//是否维修完成，0未维修完成，1已维修完成
                            if (isEnd == 0) {
                                tv_comfirm.setVisibility(View.INVISIBLE);
                            } else if (isEnd == 1) {
                                tv_comfirm.setVisibility(View.VISIBLE);
                                tv_comfirm.setText(R.string.are_satisfied);
                            }
                            break;
                        case 1://返工一次
                            int reworkOneEnd = bean.getReworkOneEnd();//0未完成，1已完成，2无返工
                            if (reworkOneEnd == 0) {//0未完成，
                                tv_comfirm.setVisibility(View.INVISIBLE);
                            } else if (reworkOneEnd == 1) {
                                tv_comfirm.setVisibility(View.VISIBLE);
                                tv_comfirm.setText(R.string.are_satisfied);
                            }
                            break;
                        case 2://返工两次
                            int reworkSecondEnd = bean.getReworkSecondEnd();//0未完成，1已完成
                            if (reworkSecondEnd == 0) {//0未完成，
                                tv_comfirm.setVisibility(View.INVISIBLE);
                            } else if (reworkSecondEnd == 1) {
                                tv_comfirm.setVisibility(View.VISIBLE);
                                // After the second rework the button switches from asking for
                                // satisfaction to confirm_completed.
                                tv_comfirm.setText(R.string.confirm_completed);
                            }
                            break;
                    }
                    break;
                case 2://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    // A rejected record offers only deletion, with the status in colour c6.
                    tv_comfirm.setText(R.string.delete);
                    break;
                case 3://已完成
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    // Completed is the only state that shows apply-again, next to a delete button.
                    tv_apply_again.setVisibility(View.VISIBLE);
                    tv_apply_again.setText(R.string.to_apply_for_again);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.has_been_completed);
                    break;
            }
        }

        /**
         * 单位维修状态  type2
         *
         * @param bean
         * @param isMoney
         * @param state
         */
        private void UnitMaintenanceState(MyServiceApplicationBean.Data bean, int isMoney, int state, int reworkCount) {
            // Same flow as the type 1 method, except that in state 1 the isMoney flag decides
            // first whether any confirm button can appear.
            tv_apply_again.setVisibility(View.GONE);
            switch (state) {
                case 0://待受理
                    tv_state.setText(R.string.to_accept);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    tv_comfirm.setVisibility(View.INVISIBLE);
                    break;
                case 1://受理
                    tv_state.setText(R.string.to_accept_the);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    // type=2  0：不收费，1：收费（）
                    if (isMoney == 0) {
                        // A free job (isMoney 0) gets no confirm button in state 1, and isMoney 1
                        // goes on to the rework rounds. Any other isMoney value leaves the button
                        // as it was last bound.
                        tv_comfirm.setVisibility(View.INVISIBLE);
                    } else if (isMoney == 1) {
                        tv_comfirm.setVisibility(View.VISIBLE);
                        switch (reworkCount) {
                            case 0://原始
                                int isEnd = bean.getIsEnd();//是否维修完成，0未维修完成，1已维修完成
                                if (isEnd == 0) {
                                    tv_comfirm.setVisibility(View.INVISIBLE);
                                } else if (isEnd == 1) {
                                    tv_comfirm.setVisibility(View.VISIBLE);
                                    tv_comfirm.setText(R.string.are_satisfied);
                                }
                                break;
                            case 1://返工一次
                                int reworkOneEnd = bean.getReworkOneEnd();//0未完成，1已完成，2无返工
                                if (reworkOneEnd == 0) {//0未完成，
                                    tv_comfirm.setVisibility(View.INVISIBLE);
                                } else if (reworkOneEnd == 1) {
                                    tv_comfirm.setVisibility(View.VISIBLE);
                                    tv_comfirm.setText(R.string.are_satisfied);
                                }
                                break;
                            case 2://返工两次
                                int reworkSecondEnd = bean.getReworkSecondEnd();//0未完成，1已完成
                                if (reworkSecondEnd == 0) {//0未完成，
                                    tv_comfirm.setVisibility(View.INVISIBLE);
                                } else {
                                    // Unlike the type 1 method, any reworkSecondEnd other than 0
                                    // counts as finished here, so a value of 2 also shows
                                    // confirm_completed.
                                    tv_comfirm.setVisibility(View.VISIBLE);
                                    tv_comfirm.setText(R.string.confirm_completed);
                                }
                                break;
                        }
                    }
                    break;
                case 2://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
                case 3://已完成
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    tv_apply_again.setVisibility(View.VISIBLE);
                    tv_apply_again.setText(R.string.to_apply_for_again);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.has_been_completed);
                    break;
            }
        }

        /**
         * 办公用品状态  type=6
         *
         * @param state
         */
        private void officeBuinessState(int state) {
            // Type 6 starts at a payment step rather than a waiting step, and it never shows
            // apply-again.
            tv_apply_again.setVisibility(View.GONE);
            switch (state) {
                case 0://待付款
                    tv_state.setText(R.string.for_the_payment);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    tv_comfirm.setVisibility(View.INVISIBLE);
                    break;
                case 1://受理
                    // An accepted office-supply request can be confirmed at once, with no
                    // completion flag to check, and its status uses colour c3 rather than c1.
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.confirm_completed);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.to_accept_the);
                    break;
                case 2://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
                case 3://已完成
                    tv_state.setText(R.string.has_been_completed);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
            }
        }

        /**
         * 会议室预约状态  type=5
         *
         * @param item
         */
        private void meetingRoomReservationState(MyServiceApplicationBean.Data item) {
            // The state is read again from the record here; it is the same righttop value that
            // initValue passed to the other methods.
            tv_apply_again.setVisibility(View.GONE);
            int state = item.getRighttop();//状态，0.待受理，1.受理成功，2受理失败，3已完成
            switch (state) {
                case 0://待受理，
                    tv_state.setText(R.string.to_accept);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    tv_comfirm.setVisibility(View.INVISIBLE);
                    break;
                case 1://受理成功
                    // The status reads reservation_success either way; isHandle only decides
                    // whether the confirm button appears. A value other than 0 or 1 leaves the
                    // button as it was last bound.
                    int isHandle = item.getIsHandle();//是否处理完成，0未处理，1已处理
                    if (isHandle == 0) {
                        tv_comfirm.setVisibility(View.INVISIBLE);
                    } else if (isHandle == 1) {
                        tv_comfirm.setVisibility(View.VISIBLE);
                        tv_comfirm.setText(R.string.confirm_completed);
                    }
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.reservation_success);
                    break;
                case 2://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
                case 3://已完成
                    tv_state.setText(R.string.has_been_completed);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
            }
        }

        /**
         * 宽带电话状态  type=4
         *
         * @param state
         */
        private void newBroadState(int state) {
            // Broadband states are numbered differently: 0 submitted, 1 completed and 2 rejected.
            // There is no case 3, so such a value leaves the status and button unchanged.
            tv_apply_again.setVisibility(View.GONE);
            switch (state) {
                case 0://已提交
                    tv_state.setText(R.string.has_been_submitted);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    // A submitted request can already be confirmed, unlike the other types, whose
                    // first state hides the button.
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.confirm_completed);
                    break;
                case 1://已完成
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.has_been_completed);
                    break;
                case 2://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
            }
        }

        /**
         * 宽带电话上门时间状态  type=4
         *
         * @param state
         * @param deliverydate
         */
        private void newBroadDateState(int state, String deliverydate) {
            tv_apply_again.setVisibility(View.GONE);
            // Only the date label depends on the state. Submitted shows the apply-for time, while
            // completed and rejected show the visit time; any other state leaves tv_date as it was
            // last bound.
            switch (state) {
                case 0://已提交
                    tv_date.setText(context.getString(R.string.to_apply_for_time_, deliverydate));
                    break;
                case 1://已完成
                    tv_date.setText(context.getString(R.string.the_door_of_time_, deliverydate));
                    break;
                case 2://受理失败
                    tv_date.setText(context.getString(R.string.the_door_of_time_, deliverydate));
                    break;
            }
        }


        /**
         * 送水配送状态  type=3
         *
         * @param state
         */
        private void drinkWaterState(int state) {
            // Water-delivery states skip 3: 0 waiting, 1 delivered, 2 completed and 4 rejected. A
            // record in state 3 matches no case and keeps the previous bind's status and buttons.
            tv_apply_again.setVisibility(View.GONE);
            switch (state) {
                case 0://待受理
                    tv_state.setText(R.string.to_accept);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    tv_comfirm.setVisibility(View.INVISIBLE);
                    break;
                case 1://已送达
                    tv_state.setText(R.string.to_accept_the);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c1));
                    // Once delivered, the request can be confirmed straight away, while the status
                    // still shows the accepted string.
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.confirm_completed);
                    break;
                case 2://已完成
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c3));
                    tv_state.setText(R.string.has_been_completed);
                    break;
                case 4://受理失败
                    tv_state.setText(R.string.accept_failure);
                    tv_state.setTextColor(context.getResources().getColor(R.color.c6));
                    tv_comfirm.setVisibility(View.VISIBLE);
                    tv_comfirm.setText(R.string.delete);
                    break;
            }
        }
    }
}
