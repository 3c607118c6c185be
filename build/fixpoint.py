#!/usr/bin/env python3
"""Fix-point of the left-out list: starting from a list, add every file that kotlinc or javac rejects
(check.py) until both are clean. usage: build/fixpoint.py START_LIST OUT_LIST [TARGET]
Then copy OUT_LIST to build/sources.exclude."""
import subprocess, re, sys, os
base=os.path.dirname(os.path.dirname(os.path.abspath(__file__))); src=base+'/src/main/java'
start=sys.argv[1]; out=sys.argv[2]; target=sys.argv[3] if len(sys.argv)>3 else '/tmp/check-lead'
excl=[l.strip() for l in open(start) if l.strip() and not l.startswith('#')]
def run(kind):
    open(out,'w').write('\n'.join(excl)+'\n')
    r=subprocess.run(['python3',base+'/build/check.py','--exclude',out,'--target',target,'--'+kind],capture_output=True,text=True)
    files=set()
    for l in r.stdout.splitlines():
        m=re.match(r'(?:e: )?(?:file://)?([^:]+\.(?:kt|java)):\d+',l)
        if m: files.add(m.group(1))
    global npass
    npass+=1
    open(out+'.pass-%d-%s.txt'%(npass,kind),'w').write(r.stdout)
    print(kind, r.stdout.splitlines()[-1] if r.stdout else r.stderr[-500:], flush=True)
    if 'KOTLINC FAILED' in r.stdout: print(r.stdout[:3000]); sys.exit(1)
    return files, r.stdout
it=0
npass=0
need_kotlin=True
while True:
    it+=1
    if not need_kotlin:
        kf,ko=set(),''
    else:
        kf,ko=run('kotlin')
    bad=[f for f in kf if not f.startswith('stubs/') and not f.startswith('/')]
    other=[f for f in kf if f.startswith('stubs/') or f.startswith('/')]
    if other: print('NON-SOURCE ERRORS', other[:10]); pass
    need_kotlin=True
    if bad:
        excl+=sorted(set(bad)); print('kotlin excl +',len(bad), sorted(bad)[:8]); continue
    jf,jo=run('java')
    bad=[f for f in jf if not f.startswith('stubs/') and not f.startswith('/')]
    other=[f for f in jf if f.startswith('stubs/') or f.startswith('/')]
    if other: print('NON-SOURCE ERRORS', other[:10]); pass
    if bad:
        excl+=sorted(set(bad)); print('java excl +',len(bad), sorted(bad)[:8])
        names=[os.path.basename(f).split('.')[0] for f in bad]
        need_kotlin=False
        for dp,_,fn in os.walk(src):
            for f in fn:
                if f.endswith('.kt'):
                    rel=os.path.relpath(os.path.join(dp,f),src)
                    if rel in excl: continue
                    s=open(os.path.join(dp,f),errors='ignore').read()
                    if any(re.search(r'\b'+re.escape(n)+r'\b',s) for n in names): need_kotlin=True; break
            if need_kotlin: break
        continue
    break
open(out,'w').write('\n'.join(sorted(set(excl)))+'\n')
print('done; excluded',len(set(excl)))
