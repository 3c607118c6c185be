#!/usr/bin/env python3
# usage: build/components.py <class dirs> > comps.txt; build/manifest.py comps.txt build/manifest-attrs.txt TestActivity
# writes src/main/AndroidManifest.xml from the components that are in the build (the application class only when App is).
# write src/main/AndroidManifest.xml from a component list (kind fqcn per line) + attribute overrides
import os, re, sys
comps=[l.split() for l in open(sys.argv[1]) if l.strip()]
attrs={
 'com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity':'android:launchMode="singleTask" android:screenOrientation="portrait" android:windowSoftInputMode="adjustNothing|stateAlwaysHidden" android:configChanges="orientation|screenSize|keyboardHidden"',
 'com.landelia.doulan.module.room.viewer.normal.NewFullScreenPullActivity':'android:screenOrientation="portrait" android:windowSoftInputMode="adjustNothing|stateAlwaysHidden" android:configChanges="orientation|screenSize|screenLayout|keyboardHidden"',
}
extra={}
byname={}
for l in (open(sys.argv[2]) if len(sys.argv)>2 else []):
    if '\t' in l:
        k,v=l.rstrip('\n').split('\t',1); byname[k]=v
skip=set(sys.argv[3].split(',')) if len(sys.argv)>3 else set()
comps=[c for c in comps if c[1].split('.')[-1] not in skip]
for kind,c in comps:
    if c.split('.')[-1] in byname: attrs[c]=byname[c.split('.')[-1]]
P='com.landelia.doulan'
def nm(c): return c[len(P):] if c.startswith(P+'.') else c
base=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# the app's version, as its BuildConfig names it
bc=open(os.path.join(base,'src/main/java/com/landelia/doulan/BuildConfig.java')).read()
vcode=re.search(r'VERSION_CODE = (\d+);',bc).group(1)
vname=re.search(r'VERSION_NAME = "([^"]*)";',bc).group(1)
out=['<?xml version="1.0" encoding="utf-8"?>',
'<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
f'    package="com.landelia.doulan" android:versionCode="{vcode}" android:versionName="{vname}">',
'    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="29" />',
'    <uses-permission android:name="android.permission.INTERNET" />',
'    <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />',
'    <uses-permission android:name="android.permission.CAMERA" />',
'    <uses-permission android:name="android.permission.RECORD_AUDIO" />',
'    <uses-permission android:name="android.permission.SYSTEM_ALERT_WINDOW" />',
'    <uses-permission android:name="android.permission.READ_EXTERNAL_STORAGE" />',
'    <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />',
'    <application',
'        android:label="@string/app_name"',
'        android:theme="@style/AppTheme">']
for kind,c in sorted(comps, key=lambda x:(x[0],x[1])):
    a=attrs.get(c,'')
    a=(' '+a) if a else ''
    if c.endswith('.kotlin.activity.StartActivity') and kind=='activity':
        out.append(f'        <activity android:name="{nm(c)}" android:exported="true"{a}>')
        out.append('            <intent-filter>\n                <action android:name="android.intent.action.MAIN" />\n                <category android:name="android.intent.category.LAUNCHER" />\n            </intent-filter>\n        </activity>')
    elif kind=='provider' and c.endswith('LIVFileProvider'):
        out.append(f'        <provider android:name="{c}" android:authorities="com.landelia.doulan.live800sdkfileprovider" android:exported="false" android:grantUriPermissions="true">\n            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/liv_file_paths" />\n        </provider>')
    elif kind=='provider':
        out.append(f'        <provider android:name="{nm(c)}" android:authorities="${{applicationId}}.{c.split(".")[-1]}" android:exported="false"{a} />'.replace('${applicationId}','com.landelia.doulan'))
    elif kind=='receiver' and c.endswith('NetWorkChangeReceiver'):
        out.append(f'        <receiver android:name="{nm(c)}" android:exported="false">\n            <intent-filter><action android:name="android.net.conn.CONNECTIVITY_CHANGE" /></intent-filter>\n        </receiver>')
    else:
        out.append(f'        <{kind} android:name="{nm(c)}"{a} />')
out.append('        <provider android:name="androidx.core.content.FileProvider" android:authorities="com.landelia.doulan.fileprovider" android:exported="false" android:grantUriPermissions="true">\n            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/file_paths" />\n        </provider>')
out+=['    </application>','</manifest>','']
if 'com/landelia/doulan/application/App.java' not in open(os.path.join(base,'build/sources.exclude')).read().split():
    out[out.index('    <application')+1:out.index('    <application')+1]=['        android:name=".application.App"']
open(os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))),'src/main/AndroidManifest.xml'),'w').write('\n'.join(out))
print(len(comps),'components')
