#!/usr/bin/env python3
# list app classes that are Activities / Services / BroadcastReceivers / ContentProviders (concrete, public)
import os, struct, sys, zipfile
def parse(data):
    if data[:4]!=b'\xca\xfe\xba\xbe': return None
    n=struct.unpack('>H',data[8:10])[0]; i=10; cp=[None]*n; k=1
    while k<n:
        t=data[i]
        if t==1:
            l=struct.unpack('>H',data[i+1:i+3])[0]; cp[k]=data[i+3:i+3+l].decode('utf8','replace'); i+=3+l
        elif t in (3,4): i+=5
        elif t in (5,6): i+=9; k+=1
        elif t==7: cp[k]=('C',struct.unpack('>H',data[i+1:i+3])[0]); i+=3
        elif t in (8,16,19,20): i+=3
        elif t in (9,10,11,12,17,18): i+=5
        elif t==15: i+=4
        else: return None
        k+=1
    acc,this,sup=struct.unpack('>HHH',data[i:i+6])
    nm=lambda x: cp[cp[x][1]] if x else None
    return nm(this), nm(sup), acc
supers={}; flags={}
def add(name,data):
    r=parse(data)
    if r: supers[r[0]]=r[1]; flags[r[0]]=r[2]
for d in sys.argv[1:]:
    if d.endswith('.jar'):
        with zipfile.ZipFile(d) as z:
            for n in z.namelist():
                if n.endswith('.class'): add(n,z.read(n))
    else:
        for dp,_,fn in os.walk(d):
            for f in fn:
                if f.endswith('.class'): add(f,open(os.path.join(dp,f),'rb').read())
kinds={'android/app/Activity':'activity','android/app/Service':'service','android/content/BroadcastReceiver':'receiver','android/content/ContentProvider':'provider'}
def kind(c):
    seen=0
    while c and seen<50:
        if c in kinds: return kinds[c]
        c=supers.get(c); seen+=1
    return None
for c in sorted(supers):
    if not (c.startswith('com/landelia') or c.startswith('com/lornetec')): continue
    k=kind(c)
    if k and not (flags[c] & 0x0400) and (flags[c] & 0x0001) and '$' not in c:
        print(k, c.replace('/','.'))
