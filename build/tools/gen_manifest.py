#!/usr/bin/env python3
"""Writes src/main/AndroidManifest.xml: every activity, service, receiver and provider class of the code
(found by walking each class's superclasses), AppTheme.NoActionBar where a screen sets its own toolbar."""
import subprocess,os,re,glob
ROOT=os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','..'))
os.chdir(ROOT+'/src/main/java')
out=subprocess.run(['python3',os.path.join(os.path.dirname(os.path.abspath(__file__)),'components.py')],capture_output=True,text=True).stdout
comps=[l.split() for l in out.splitlines() if l.strip()]
acts=set(fq for k,fq,p in comps if k=='activity')
acts.add('com.gz.vitalwires.MenuActivity')
svcs=sorted(fq for k,fq,p in comps if k=='service')
# activities whose class (or a superclass in the app) calls setSupportActionBar get the NoActionBar theme
sup={}; src={}
for k,fq,p in comps: src[fq]=p
def text(fq):
    p=src.get(fq)
    return open(p,errors='ignore').read() if p and os.path.exists(p) else ''
import collections
# crude superclass map
supmap={}
for dp,dn,fn in os.walk('.'):
    for f in fn:
        if f.endswith(('.java','.kt')) and not re.search(r'\.\d+\.(java|kt)$',f):
            s=open(os.path.join(dp,f),errors='ignore').read()
            m=re.search(r'^package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
            imports={i.split('.')[-1]:i for i in re.findall(r'^import\s+([\w.]+)',s,re.M)}
            aliases={a:i for i,a in re.findall(r'^import\s+([\w.]+)\s+as\s+(\w+)',s,re.M)}
            for m in re.finditer(r'^[ \t]*(?:(?:public|protected|private|internal|open|abstract|final|static|inner)\s+)*class\s+(\w+)[^{(:]*?(?:extends\s+([\w.]+)|\)?\s*:\s*([\w.]+))',s,re.M):
                sn=m.group(2) or m.group(3)
                if not sn: continue
                fq=pkg+'.'+m.group(1)
                if fq in supmap and m.group(1)!=f.split('.')[0]: continue   # the file named after the class decides
                supmap[fq]=(aliases.get(sn) or imports.get(sn) or (pkg+'.'+sn), s)
def sets_toolbar(fq,seen=0):
    if seen>15 or fq not in supmap: return False
    sp,s=supmap[fq]
    if 'setSupportActionBar' in s: return True
    return sets_toolbar(sp,seen+1)
def own_toolbar(fq,seen=0):
    # the screen, or an app superclass below BaseActivity, sets its own toolbar
    if seen>15 or fq not in supmap or fq=='com.gz.vitalwires.activity.BaseActivity': return False
    sp,s=supmap[fq]
    return bool(re.search(r'setSupportActionBar\(|initToolBar(?:New)?\(',s)) or own_toolbar(sp,seen+1)
# a screen that uses the window's action bar (getSupportActionBar) and sets no toolbar of its own keeps it
def noab(fq):
    return sets_toolbar(fq) and not ('getSupportActionBar' in supmap.get(fq,('',''))[1] and not own_toolbar(fq))
perms="""ACCESS_BACKGROUND_LOCATION ACCESS_COARSE_LOCATION ACCESS_FINE_LOCATION CAMERA GET_ACCOUNTS POST_NOTIFICATIONS READ_CALL_LOG READ_EXTERNAL_STORAGE READ_MEDIA_IMAGES READ_MEDIA_VIDEO READ_PHONE_STATE SCHEDULE_EXACT_ALARM WRITE_EXTERNAL_STORAGE INTERNET ACCESS_NETWORK_STATE WAKE_LOCK FOREGROUND_SERVICE RECEIVE_BOOT_COMPLETED SYSTEM_ALERT_WINDOW CALL_PHONE""".split()
static_receivers=['com.gz.vitalwires.push.GCMCallbackReceiver','com.gz.vitalwires.reciver.MySMSBroadcastReceiver','com.gz.vitalwires.reciver.ScheduleNotification','com.gz.vitalwires.reciver.ScheduleNotification$NotificationActionReceiver','com.gz.vitalwires.recordCallActivity.PhoneStateReceiver','com.gz.vitalwires.service.continuousLocation.ContinuousLocationAlarmReceiver','unnamed.SmsRetrieverReceiver']
if os.path.exists('com/gz/vitalwires/docUploads/ResumeDocUploadBroadcast.java') or os.path.exists('com/gz/vitalwires/docUploads/ResumeDocUploadBroadcast.kt'):
    static_receivers.append('com.gz.vitalwires.docUploads.ResumeDocUploadBroadcast')
L=['<?xml version="1.0" encoding="utf-8"?>','<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
 '    package="com.gz.vitalwires" android:versionCode="1" android:versionName="1.0">',
 '    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34" />']
L+=[f'    <uses-permission android:name="android.permission.{p}" />' for p in perms]
L+=['    <application android:name=".AppController" android:label="@string/app_name"',
    '        android:icon="@mipmap/ic_launcher" android:theme="@style/AppTheme"',
    '        android:usesCleartextTraffic="true" android:allowBackup="false">']
for a in sorted(acts):
    th=' android:theme="@style/AppTheme.NoActionBar"' if noab(a) else ''
    if a=='com.gz.vitalwires.SplashScreen':
        L+=[f'        <activity android:name="{a}" android:exported="true"{th}>','            <intent-filter>',
            '                <action android:name="android.intent.action.MAIN" />',
            '                <category android:name="android.intent.category.LAUNCHER" />','            </intent-filter>','        </activity>']
    else: L.append(f'        <activity android:name="{a}" android:exported="false"{th} />')
for s in svcs:
    if s.endswith('FCMMessaseRecieveService'):
        L+=[f'        <service android:name="{s}" android:exported="false">',
            '            <intent-filter><action android:name="com.google.firebase.MESSAGING_EVENT" /></intent-filter>','        </service>']; continue
    sp=supmap.get(s,('',''))[0].split('.')[-1]
    extra=' android:permission="android.permission.BIND_JOB_SERVICE"' if sp in ('JobIntentService','FixedJobIntentService','JobService') else ''
    L.append(f'        <service android:name="{s}" android:exported="false"{extra} />')
# the system broadcasts that a receiver is registered for (PhoneStateReceiver reads the call state of PHONE_STATE)
filters={'com.gz.vitalwires.recordCallActivity.PhoneStateReceiver':'android.intent.action.PHONE_STATE'}
for r in static_receivers:
    if r in filters:
        L+=[f'        <receiver android:name="{r}" android:exported="true">',
            f'            <intent-filter><action android:name="{filters[r]}" /></intent-filter>','        </receiver>']; continue
    L.append(f'        <receiver android:name="{r}" android:exported="false" />')
for name,auth in (('com.gz.vitalwires.utility.GenericFileProvider','com.gz.vitalwires.com.gz.vitalwires.utility.GenericFileProvider;com.gz.vitalwires.provider'),('com.gz.vitalwires.utils.ShareProvider','com.gz.vitalwires')):
    L+=[f'        <provider android:name="{name}"',f'            android:authorities="{auth}"',
        '            android:exported="false" android:grantUriPermissions="true">',
        '            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/provider_paths" />','        </provider>']
# Firebase finds its components through the meta-data its libraries put on ComponentDiscoveryService;
# merged here from their manifests (unpacked by build/prepare.sh into target/aar-x), as a manifest merger does
regs=sorted(set(m for f in glob.glob(ROOT+'/target/aar-x/*/AndroidManifest.xml')
                for m in re.findall(r'android:name="(com\.google\.firebase\.components:[\w.$]+)"',open(f).read())))
if regs:
    L+=['        <service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">']
    L+=[f'            <meta-data android:name="{m}" android:value="com.google.firebase.components.ComponentRegistrar" />' for m in regs]
    L+=['        </service>']
# meta-data that the libraries put straight on <application> (Play services' version), merged the same way
import xml.etree.ElementTree as ET
A='{http://schemas.android.com/apk/res/android}'
for f in sorted(glob.glob(ROOT+'/target/aar-x/*/AndroidManifest.xml')):
    for md in ET.parse(f).getroot().findall('./application/meta-data'):
        L.append('        <meta-data android:name="%s" android:value="%s" />' % (md.get(A+'name'), md.get(A+'value')))
# androidx.startup initialisers (WorkManager's among them) run from InitializationProvider, merged the same way
inits=sorted(set(m for f in glob.glob(ROOT+'/target/aar-x/*/AndroidManifest.xml')
                 for m in re.findall(r'android:name="([\w.$]+)"\s+android:value="androidx.startup"',open(f).read())))
if inits:
    L+=['        <provider android:name="androidx.startup.InitializationProvider"',
        '            android:authorities="com.gz.vitalwires.androidx-startup" android:exported="false">']
    L+=[f'            <meta-data android:name="{m}" android:value="androidx.startup" />' for m in inits]
    L+=['        </provider>']
L+=['    </application>','</manifest>']
open(ROOT+'/src/main/AndroidManifest.xml','w').write('\n'.join(L)+'\n')
print(len(acts),'activities',sum(1 for a in acts if noab(a)),'noactionbar')
