#!/usr/bin/env bash
# Starts MariaDB on 127.0.0.1:3306 with a throw-away data dir, and loads the schema into the
# database and user that src/main/resources/jdbc.properties names. Installs mariadb-server when missing.
set -e
cd "$(dirname "$0")/.."
get() { grep "^jdbc.$1=" src/main/resources/jdbc.properties | cut -d= -f2-; }
db=$(get url); db=${db##*/}; user=$(get username); pass=$(get password)
dir=/tmp/mariadb-toolkit
if ! command -v mariadbd >/dev/null && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
export PATH=$PATH:/usr/sbin
if ! mariadb-admin -h127.0.0.1 -P3306 ping >/dev/null 2>&1; then
	rm -rf $dir && mkdir -p $dir
	mariadb-install-db --no-defaults --user=root --datadir=$dir/data --auth-root-authentication-method=normal >/dev/null
	mariadbd --no-defaults --user=root --skip-name-resolve --datadir=$dir/data --socket=$dir/sock --bind-address=127.0.0.1 --port=3306 \
		--pid-file=$dir/pid --log-error=$dir/error.log >/dev/null 2>&1 &
	for i in $(seq 30); do mariadb-admin --socket=$dir/sock -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ -S $dir/sock ]; then
	mariadb --socket=$dir/sock -uroot -e "create database if not exists $db default charset utf8mb4;
		create user if not exists '$user'@'%' identified by '$pass'; grant all on $db.* to '$user'@'%';"
fi
mariadb -h127.0.0.1 -P3306 -u"$user" -p"$pass" $db < src/main/resources/schema.sql
echo "MariaDB answers on 127.0.0.1:3306, database $db"
