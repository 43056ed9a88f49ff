#!/usr/bin/env python3
"""Lists the Android components of src/main/java (run from that folder): kind, class, file."""
import os,re,sys,collections
root='.'
sup={}   # fqcn -> set of super simple names / fq
pkgof={}
simple2fq=collections.defaultdict(set)
for dp,dn,fn in os.walk(root):
    for f in fn:
        if not (f.endswith('.java') or f.endswith('.kt')): continue
        if re.search(r'\.\d+\.(java|kt)$', f): continue
        p=os.path.join(dp,f); s=open(p,encoding='utf-8',errors='ignore').read()
        m=re.search(r'^package\s+([\w.]+)',s,re.M); pkg=m.group(1) if m else ''
        imports={i.split('.')[-1]:i for i in re.findall(r'^import\s+([\w.]+)',s,re.M)}
        if f.endswith('.java'):
            for m in re.finditer(r'^(?:public\s+|abstract\s+|final\s+)*class\s+(\w+)(?:<[^>{]*>)?\s+extends\s+([\w.]+)',s,re.M):
                fq=pkg+'.'+m.group(1); sup[fq]=imports.get(m.group(2).split('.')[-1],m.group(2)); simple2fq[m.group(1)].add(fq); pkgof[fq]=p
        else:
            for m in re.finditer(r'^(?:open\s+|abstract\s+|internal\s+|public\s+)*class\s+(\w+)(?:<[^>{]*>)?\s*(?:\([^)]*\))?\s*:\s*([\w.]+)',s,re.M):
                fq=pkg+'.'+m.group(1); sup[fq]=imports.get(m.group(2).split('.')[-1],m.group(2)); simple2fq[m.group(1)].add(fq); pkgof[fq]=p
kinds={'activity':['Activity','AppCompatActivity','FragmentActivity','ComponentActivity'],
 'service':['Service','IntentService','JobIntentService','JobService','FirebaseMessagingService','FixedJobIntentService','BaseJobService'],
 'receiver':['BroadcastReceiver'],'provider':['FileProvider','ContentProvider']}
def kind(fq,seen=()):
    s=sup.get(fq)
    if not s or fq in seen: return None
    sn=s.split('.')[-1]
    for k,v in kinds.items():
        if sn in v and not (s.startswith('com.gz') or s.startswith('unnamed') or s.startswith('valvoFen')) : return k
    # resolve app class
    cands=[s] if s in sup else [c for c in simple2fq.get(sn,[])]
    for c in cands:
        r=kind(c,seen+(fq,))
        if r: return r
    for k,v in kinds.items():
        if sn in v: return k
    return None
out=collections.defaultdict(list)
for fq in sup:
    k=kind(fq)
    if k: out[k].append((fq,pkgof[fq]))
for k in out:
    for fq,p in sorted(out[k]): print(k,fq,p)
