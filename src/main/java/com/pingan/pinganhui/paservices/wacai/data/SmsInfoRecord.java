/*
 * Mutable holder for one SMS message: id, sender address, timestamp, body text and a checked flag,
 * each filled through a setter after no-argument construction. It does not override equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;

public class SmsInfoRecord implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String id;
    private String address;
    private long timeStamp;
    private String body;
    /**
     * The sms_record table created by DbOpenHelper has no column for this flag.
     */
    private boolean checked;

    public String getAddress()
    {
        return this.address;
    }

    public String getBody()
    {
        return this.body;
    }

    public String getId()
    {
        return this.id;
    }

    public long getTimeStamp()
    {
        return this.timeStamp;
    }

    public boolean isChecked()
    {
        return this.checked;
    }

    public void setAddress(final String address)
    {
        this.address = address;
    }

    public void setBody(final String body)
    {
        this.body = body;
    }

    public void setChecked(final boolean check)
    {
        this.checked = check;
    }

    public void setId(final String id)
    {
        this.id = id;
    }

    public void setTimeStamp(final long timeStamp)
    {
        this.timeStamp = timeStamp;
    }
}
